/*
 * Works the bank-card screens reached from the wallet. Tests list the member's cards, unbind one
 * after a confirmation, bind a new card from the withdrawal screen's card pick and then withdraw
 * to it, and run the add form's checks. Navigation and field helpers come from WalletJobsTest, and
 * option picking from HomeJobsTest. Results are checked on screen and in the server's bankCards
 * and walletBills tables. The last test seeds extra cards so the list pages, then clears every
 * token so the next page is refused.
 */
package com.jalrolin.transport.mine;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jalrolin.transport.App;
import com.jalrolin.transport.R;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.home.HomeJobsTest;
import com.jalrolin.transport.mine.activity.BankCardActivity;
import com.jalrolin.transport.mine.activity.BankCardAddActivity;
import com.jalrolin.transport.mine.activity.BankCardUnbindActivity;
import com.jalrolin.transport.mine.activity.GetMoneyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.jalrolin.transport.App.dialogText;
import static com.jalrolin.transport.App.row;
import static com.jalrolin.transport.mine.WalletJobsTest.payPassword;
import static com.jalrolin.transport.mine.WalletJobsTest.tap;
import static com.jalrolin.transport.mine.WalletJobsTest.tapRow;
import static com.jalrolin.transport.mine.WalletJobsTest.text;
import static com.jalrolin.transport.mine.WalletJobsTest.type;
import static com.jalrolin.transport.mine.WalletJobsTest.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Job 12: the user's bank cards, one bound and one unbound (picking a card for another screen runs in WalletJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class BankCardJobsTest {
    /**
     * A new ServerRule for each test, so cards added or removed do not carry over.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void cardsAreListedAndOneIsUnbound() throws Exception {
        BankCardActivity cards = tap(wallet("13800000001"), R.id.rl_bank_card);
        RecyclerView list = cards.findViewById(R.id.rv_list);
        // This account starts with two cards.
        App.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Only the last four digits of the card number are shown.
        assertEquals("中国工商银行 **** **** **** 3445", text(row(list, 0), R.id.tv_bank_name) + " " + text(row(list, 0), R.id.tv_bank_number));

        BankCardUnbindActivity unbind = tapRow(cards, list, 1);
        assertEquals("中国建设银行 持卡人姓名:王建国", text(unbind, R.id.tv_bank_name) + " " + text(unbind, R.id.tv_bank_type));
        confirmUnbind(unbind);
        App.waitFor(unbind::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        App.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Row 1 was K5002, and unbinding removes it from the server.
        assertEquals(null, rule.server.find("bankCards", "cardId", "K5002"));
    }

    @Test
    public void aCardGoneFromTheServerIsNotUnbound() throws Exception {
        BankCardActivity cards = tap(wallet("13800000001"), R.id.rl_bank_card);
        RecyclerView list = cards.findViewById(R.id.rv_list);
        App.waitFor(() -> list.getAdapter().getItemCount() == 2);
        BankCardUnbindActivity unbind = tapRow(cards, list, 0);
        // After the unbind screen opens, the card is moved to another member on the server, so the
        // unbind request no longer finds it as this user's card.
        rule.server.find("bankCards", "cardId", "K5001").addProperty("memberId", "M1002");
        confirmUnbind(unbind);
        App.waitFor(() -> "银行卡不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The refused unbind leaves the screen open and the card on the server.
        assertFalse(unbind.isFinishing());
        assertNotNull(rule.server.find("bankCards", "cardId", "K5001"));
    }

    @Test
    public void aCardBoundFromTheWithdrawalsPickIsPickedForIt() throws Exception {
        GetMoneyActivity getMoney = tap(wallet("13800000001"), R.id.fl_get_money);
        BankCardActivity cards = tap(getMoney, R.id.ll_bank_card);
        // fill returns the form, so opening it from the list's tv_right and filling it fit in one
        // expression.
        BankCardAddActivity add = fill(tap(cards, R.id.tv_right), "140105197805123316", "6216610200016587010");
        HomeJobsTest.pick(add, R.id.tv_bank_type, 2, 0);
        add.findViewById(R.id.bt_bind).performClick();
        App.waitFor(add::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        RecyclerView list = cards.findViewById(R.id.rv_list);
        // The list grows from two rows to three, and row 2 is the card just bound.
        App.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The list was opened from the withdrawal screen, so tapping a row hands that card back to
        // it.
        App.tapRow(list, 2);
        assertEquals("中国银行", text(getMoney, R.id.tv_card_type));
        type(getMoney, R.id.et_money, "300");
        getMoney.findViewById(R.id.bt_next).performClick();
        payPassword("112233");
        App.waitFor(getMoney::isFinishing);
        JsonObject card = rule.server.find("bankCards", "bankNo", "6216610200016587010");
        // The new card belongs to M1001, carries the bank type picked above and the name typed by
        // fill.
        assertEquals("M1001 BOC 王建国", card.get("memberId").getAsString() + " " + card.get("bankType").getAsString() + " " + card.get("custName").getAsString());
        // The withdrawal's bill points at the new card's id.
        assertNotNull(rule.server.find("walletBills", "cardId", card.get("cardId").getAsString()));
    }

    @Test
    public void theFormChecksTheIdNumberAndACardBoundAlreadyIsRefused() throws Exception {
        // This ID number differs from the accepted one only in its last digit.
        BankCardAddActivity add = fill(tap(tap(wallet("13800000001"), R.id.rl_bank_card), R.id.tv_right), "140105197805123317", "6228480012345678901");
        add.findViewById(R.id.bt_bind).performClick();
        assertEquals("请填写正确的身份证号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_id_card, "140105197805123316");
        HomeJobsTest.pick(add, R.id.tv_bank_type, 1, 0);
        add.findViewById(R.id.bt_bind).performClick();
        // The bank number is already bound, so the server refuses it and the form stays open.
        App.waitFor(() -> "该银行卡已绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // The card count stays at three, so the refused bind wrote no row.
        assertEquals(3, rule.server.table("bankCards").size());
    }

    @Test
    public void aRefusedNextPageEndsLoadingMore() throws Exception {
        for (int i = 0; i < 9; i++) {
            // Nine copies of K5001 with cardIds K5900 to K5908 and their own bank numbers;
            // deepCopy leaves the original row as it is.
            JsonObject card = rule.server.find("bankCards", "cardId", "K5001").deepCopy();
            card.addProperty("cardId", "K590" + i);
            card.addProperty("bankNo", "622202020011223990" + i);
            rule.server.table("bankCards").add(card);
        }
        BankCardActivity cards = tap(wallet("13800000001"), R.id.rl_bank_card);
        RecyclerView list = cards.findViewById(R.id.rv_list);
        // The wait is for ten rows, so the first page stops short of all the member's cards.
        App.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // With no tokens left, the request for the next page is refused as expired.
        rule.server.tokens.clear();
        // Scrolling to the last row asks for the next page.
        list.scrollToPosition(9);
        App.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the adapter must leave its loading state, or the list would stay stuck
        // waiting.
        assertFalse("still loading", ((BaseQuickAdapter) list.getAdapter()).isLoading());
    }

    private static BankCardAddActivity fill(BankCardAddActivity add, String idCard, String bankNo) {
        type(add, R.id.et_cust_name, "王建国");
        type(add, R.id.et_id_card, idCard);
        type(add, R.id.et_bank_no, bankNo);
        return add;
    }

    /**
     * Checks the confirmation text before pressing the positive button that sends the unbind.
     */
    private static void confirmUnbind(BankCardUnbindActivity unbind) {
        unbind.findViewById(R.id.bt_unbind).performClick();
        assertEquals("确定要解绑此银行卡吗？", dialogText());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}

package com.jalrolin.transport.mine;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.jalrolin.transport.App;
import com.jalrolin.transport.R;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.mine.activity.BankCardActivity;
import com.jalrolin.transport.mine.activity.BankCardUnbindActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.jalrolin.transport.App.dialogText;
import static com.jalrolin.transport.App.row;
import static com.jalrolin.transport.mine.WalletJobsTest.tap;
import static com.jalrolin.transport.mine.WalletJobsTest.tapRow;
import static com.jalrolin.transport.mine.WalletJobsTest.text;
import static com.jalrolin.transport.mine.WalletJobsTest.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Job 12: the user's bank cards, one unbound (picking a card for another screen runs in WalletJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class BankCardJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void cardsAreListedAndOneIsUnbound() throws Exception {
        BankCardActivity cards = tap(wallet("13800000001"), R.id.rl_bank_card);
        RecyclerView list = cards.findViewById(R.id.rv_list);
        App.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("中国工商银行 **** **** **** 3445", text(row(list, 0), R.id.tv_bank_name) + " " + text(row(list, 0), R.id.tv_bank_number));

        BankCardUnbindActivity unbind = tapRow(cards, list, 1);
        assertEquals("中国建设银行 持卡人姓名:王建国", text(unbind, R.id.tv_bank_name) + " " + text(unbind, R.id.tv_bank_type));
        confirmUnbind(unbind);
        App.waitFor(unbind::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        App.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(null, rule.server.find("bankCards", "cardId", "K5002"));
    }

    @Test
    public void aCardGoneFromTheServerIsNotUnbound() throws Exception {
        BankCardActivity cards = tap(wallet("13800000001"), R.id.rl_bank_card);
        RecyclerView list = cards.findViewById(R.id.rv_list);
        App.waitFor(() -> list.getAdapter().getItemCount() == 2);
        BankCardUnbindActivity unbind = tapRow(cards, list, 0);
        rule.server.find("bankCards", "cardId", "K5001").addProperty("memberId", "M1002");
        confirmUnbind(unbind);
        App.waitFor(() -> "银行卡不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unbind.isFinishing());
        assertNotNull(rule.server.find("bankCards", "cardId", "K5001"));
    }

    private static void confirmUnbind(BankCardUnbindActivity unbind) {
        unbind.findViewById(R.id.bt_unbind).performClick();
        assertEquals("确定要解绑此银行卡吗？", dialogText());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}

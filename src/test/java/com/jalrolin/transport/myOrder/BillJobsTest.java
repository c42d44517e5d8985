/*
 * Robolectric tests of bills reached from the in-transit and waiting-for-payment order lists: the
 * bill list split by audit state with counts in its tab labels, adding a vehicle to a carrier's
 * order, the older BillListActivity, and one receipt's detail and edit form. Tests reach order
 * rows with OrderListJobsTest's page, at and button helpers, then walk screens through App.next
 * and wait for loads with App.waitFor. Rows in ServerRule's tables such as receipts, bankCards and
 * demindVehicles are copied or deleted to set up cases and read back to check what a submit saved.
 * The helpers at the end reach into the fragments, adapters, picker dialogs and touch handling
 * these screens use.
 */
package com.jalrolin.transport.myOrder;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrolin.transport.App;
import com.jalrolin.transport.R;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.base.MainActivity;
import com.jalrolin.transport.bean.order.BillListBean;
import com.jalrolin.transport.mine.activity.BankCardActivity;
import com.jalrolin.transport.myOrder.activity.AddCarInfoAcitivity;
import com.jalrolin.transport.myOrder.activity.BillDetailActivity;
import com.jalrolin.transport.myOrder.activity.BillListActivity;
import com.jalrolin.transport.myOrder.activity.BillListActivityYang;
import com.jalrolin.transport.myOrder.fragment.BillStatusFragmentYang;
import com.jalrolin.transport.myOrder.fragment.DealingOrderFragment;
import com.jalrolin.transport.myOrder.fragment.WaitPayOrderFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import www.my.myselector.selector.ImageSelector;

import static com.jalrolin.transport.App.text;
import static com.jalrolin.transport.myOrder.OrderListJobsTest.adapterRows;
import static com.jalrolin.transport.myOrder.OrderListJobsTest.at;
import static com.jalrolin.transport.myOrder.OrderListJobsTest.button;
import static com.jalrolin.transport.myOrder.OrderListJobsTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J9-J12: bills by status with their counts, adding a carrier's vehicle, the older bill list, one receipt and its edit. */
@RunWith(RobolectricTestRunner.class)
public class BillJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void billsByStatusWithTheirCounts() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        // Carrier C4001's first bottom button opens the bill list; each tab label carries the
        // count of receipts in its state.
        BillListActivityYang bills = bills(main, "C4001", R.id.u_order_bottom_btn_one);
        App.waitFor(() -> "待支付(1)".equals(text(bills, R.id.tv_tab2)));
        assertEquals("待审核(0)", text(bills, R.id.tv_tab1));
        assertEquals("待开票(1)", text(bills, R.id.tv_tab3));
        assertEquals("开票中(0)", text(bills, R.id.tv_tab4));
        // Pages are found by their state argument; A is the page under the first, to-review tab.
        BillStatusFragmentYang waiting = status(bills, "A");
        App.waitFor(() -> waiting.getView().findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        EasyRecyclerView pull = waiting.getView().findViewById(R.id.main_fr_all_bill_rv);
        // The empty page shows and no refresh is running before the new receipt is added.
        assertFalse(pull.getSwipeToRefresh().isRefreshing());
        // a receipt to review comes: 刷新 shows the list again
        JsonObject receipt = rule.server.find("receipts", "receiptId", "R6002").deepCopy();
        receipt.addProperty("receiptId", "R6099");
        receipt.addProperty("auditState", "A");
        rule.server.table("receipts").add(receipt);
        waiting.getView().findViewById(R.id.bt_add).performClick();
        App.waitFor(() -> receipts(waiting).size() == 1);
        assertTrue(waiting.getView().findViewById(R.id.main_fr_all_bill_rv).isShown());

        bills.findViewById(R.id.ll_tab2).performClick();
        // The to-pay page, state P, lists R6002; tapping it opens the detail with that id as
        // receipt_id.
        BillStatusFragmentYang toPay = status(bills, "P");
        App.waitFor(() -> receipts(toPay).size() == 1);
        assertEquals("晋B67890", receipts(toPay).get(0).getPlateNumber());
        tapReceipt(toPay, 0);
        BillDetailActivity detail = App.next(bills);
        assertEquals("R6002", detail.getIntent().getStringExtra("receipt_id"));
        App.waitFor(() -> "待支付".equals(text(detail, R.id.tv_check_state)));

        // the network fails on the next refresh: the spinner stops
        rule.server.stop();
        // With the server stopped, a started refresh must end with the spinner off rather than
        // keep spinning.
        pull.setRefreshing(true, true);
        App.waitFor(() -> !pull.getSwipeToRefresh().isRefreshing());
    }

    @Test
    public void addCarrierVehicleOnceACardIsBound() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        // C4201's fourth bottom button opens its bill list, which starts with one receipt to
        // review.
        BillListActivityYang bills = bills(main, "C4201", R.id.u_order_bottom_btn_four);
        App.waitFor(() -> "待审核(1)".equals(text(bills, R.id.tv_tab1)));
        bills.findViewById(R.id.every_top_bt).performClick();
        AddCarInfoAcitivity add = App.next(bills);
        // The add screen shows the order's freight, 95.00.
        assertEquals("95.00", text(add, R.id.tv_freight));
        ((EditText) add.findViewById(R.id.et_plate_number)).setText("晋B67890");
        add.findViewById(R.id.bt_search).performClick();
        // Search must find the vehicle and show its contact before add is pressed.
        App.waitFor(() -> "赵师傅".equals(text(add, R.id.tv_contact_name)));
        add.findViewById(R.id.bt_add).performClick();
        App.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // After adding, the tab count and the A page both reach two, and the carrier's
        // vehicleNumber on the server is 2.
        App.waitFor(() -> "待审核(2)".equals(text(bills, R.id.tv_tab1)));
        App.waitFor(() -> receipts(status(bills, "A")).size() == 2);
        assertEquals("2", rule.server.find("carriers", "demindCarrierId", "C4201").get("vehicleNumber").getAsString());
    }

    @Test
    public void addingAVehicleNeedsACardAndAVehicleNotAlreadyOnTheOrder() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        BillListActivityYang bills = bills(main, "C4201", R.id.u_order_bottom_btn_four);
        bills.findViewById(R.id.every_top_bt).performClick();
        AddCarInfoAcitivity add = App.next(bills);
        ((EditText) add.findViewById(R.id.et_plate_number)).setText("冀B24680");
        add.findViewById(R.id.bt_search).performClick();
        // A plate already carrying this order and a plate the server does not know are each
        // refused at search.
        App.waitFor(() -> "该车辆正在承运本运单".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) add.findViewById(R.id.et_plate_number)).setText("京A00000");
        add.findViewById(R.id.bt_search).performClick();
        App.waitFor(() -> "暂无该车辆".equals(ShadowToast.getTextOfLatestToast()));
        // Add without a successful search is stopped by the form itself.
        add.findViewById(R.id.bt_add).performClick();
        assertEquals("请先查询车辆", ShadowToast.getTextOfLatestToast());

        // Removing through the iterator lets the loop delete M1001's cards while it walks the
        // table.
        for (Iterator<JsonElement> cards = rule.server.table("bankCards").iterator(); cards.hasNext(); ) {
            if ("M1001".equals(cards.next().getAsJsonObject().get("memberId").getAsString())) {
                cards.remove();
            }
        }
        // A one-slot array lets the wait lambda hand out the dialog it found.
        AlertDialog[] remind = new AlertDialog[1];
        bills.findViewById(R.id.every_top_bt).performClick();
        // The dialog is taken only once it is an AlertDialog and showing.
        App.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && (remind[0] = (AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
        assertEquals("请先绑定银行卡", ((TextView) remind[0].findViewById(android.R.id.message)).getText().toString());
        remind[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BankCardActivity cards = App.next(bills);
        // The card screen opened from the reminder gets type 0; -1 would mean the extra is
        // missing.
        assertEquals(0, cards.getIntent().getIntExtra("type", -1));
    }

    @Test
    public void olderBillListOpensReceiptsWithoutEditing() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        // Page 2 is the waiting-for-payment list; its row's second bottom button opens the older
        // bill list.
        WaitPayOrderFragment waitPay = page(main, 2, WaitPayOrderFragment.class);
        App.waitFor(() -> adapterRows(waitPay).size() == 1);
        button(waitPay, 0, R.id.u_order_bottom_btn_two).performClick();
        BillListActivity list = App.next(main);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        App.waitFor(() -> rv.getAdapter() != null && data(rv).size() == 1);
        BillListBean.RowsBean row = (BillListBean.RowsBean) data(rv).get(0);
        assertEquals("R6004", row.getReceiptId());
        // R6004 is the only receipt, and it failed audit.
        assertEquals("审核未通过", row.getAuditStateDesc());
        tap(rv, 0);
        BillDetailActivity detail = App.next(list);
        App.waitFor(() -> "卸货吨数与磅单不符".equals(text(detail, R.id.tv_remark)));
        // The audit remark shows, and the edit button tv_right stays hidden.
        assertTrue(detail.findViewById(R.id.tv_right).getVisibility() != View.VISIBLE);
        // opened with no owner type at all: the same, and its loading dialog closes
        BillDetailActivity bare = App.open(BillDetailActivity.class, new Intent().putExtra("receipt_id", "R6004"));
        // The latest dialog right after open is the loading dialog; it must close once the detail
        // loads, even with no owner type in the intent.
        Dialog loading = ShadowDialog.getLatestDialog();
        App.waitFor(() -> !loading.isShowing());
        assertEquals("卸货吨数与磅单不符", text(bare, R.id.tv_remark));
        assertTrue(bare.findViewById(R.id.tv_right).getVisibility() != View.VISIBLE);
    }

    @Test
    public void receiptEditUploadsThePhotoAndSubmitsWithThePickedCard() throws Exception {
        BillDetailActivity detail = receipt();
        // The detail shows the plate and the card number masked down to its first and last four
        // digits.
        assertEquals("冀B24680", text(detail, R.id.tv_plante_number));
        assertEquals("6222 **** **** 3445", text(detail, R.id.tv_bank_card));
        // tv_right switches the form into editing, which shows the submit button.
        detail.findViewById(R.id.tv_right).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_bill_detail_ok).getVisibility());

        // The path of a fresh JPEG is handed to ImageSelector before the end photo is tapped.
        ImageSelector.setPicked(Collections.singletonList(photo()));
        detail.findViewById(R.id.iv_bill_end).performClick();
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.tv_time_end_line).performClick();
        // Month 4 counts from 0, so this is 4 May 2024 at 09:30, saved below as 2024-05-04
        // 09:30:00.
        pickTime(2024, 4, 4, 9, 30);
        ((EditText) detail.findViewById(R.id.tv_weight_end)).setText("31");
        // A third card, K5999, copied from K5001 with another number, gives the picker one more
        // row; the last row is that card.
        JsonObject card = rule.server.find("bankCards", "cardId", "K5001").deepCopy();
        card.addProperty("cardId", "K5999");
        card.addProperty("bankNo", "6228480010987654321");
        rule.server.table("bankCards").add(card);
        detail.findViewById(R.id.bill_detail_bank_card_rel).performClick();
        BankCardActivity cards = App.next(detail);
        RecyclerView rv = cards.findViewById(R.id.rv_list);
        App.waitFor(() -> rv.getAdapter() != null && data(rv).size() > 2);
        tap(rv, data(rv).size() - 1);
        // The chosen card comes back to the detail masked as 6228 **** **** 4321.
        assertEquals("6228 **** **** 4321", text(detail, R.id.tv_bank_card));

        detail.findViewById(R.id.btn_bill_detail_ok).performClick();
        App.waitFor(detail::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The receipt keeps the uploaded file's name, and the server holds the file under upload/
        // with .jpg added.
        String file = rule.server.find("receipts", "receiptId", "R6001").get("receiptFile").getAsString();
        assertTrue(rule.server.files.containsKey("upload/" + file + ".jpg"));
        assertEquals("2024-05-04 09:30:00", rule.server.find("demindVehicles", "demindVehicleId", "DV5201").get("arrivalTime").getAsString());
        // 2945.00 is the 31 typed as unloaded weight times the 95.00 freight shown for C4201.
        assertEquals("2945.00", rule.server.find("demindVehicles", "demindVehicleId", "DV5201").get("sumFreight").getAsString());
        assertEquals("K5999", rule.server.find("receipts", "receiptId", "R6001").get("cardId").getAsString());
    }

    @Test
    public void receiptEditNeedsAWeightAndAStopAfterTheStart() throws Exception {
        BillDetailActivity detail = receipt();
        detail.findViewById(R.id.tv_right).performClick();
        detail.findViewById(R.id.tv_time_end_line).performClick();
        // Month 4 counts from 0: 2 May 2024 at 08:00.
        pickTime(2024, 4, 2, 8, 0);
        ((EditText) detail.findViewById(R.id.tv_weight_end)).setText("");
        // An empty weight is stopped by the form with a toast.
        detail.findViewById(R.id.btn_bill_detail_ok).performClick();
        assertEquals("请输入卸货吨数", ShadowToast.getTextOfLatestToast());

        // unloaded before it left: the server refuses and the form stays open
        ((EditText) detail.findViewById(R.id.tv_weight_end)).setText("31");
        detail.findViewById(R.id.btn_bill_detail_ok).performClick();
        // There is nothing on screen to wait for, so the main looper is run through about half a
        // second of short sleeps while the server's answer comes back.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertFalse(detail.isFinishing());
        // The refused submit leaves the vehicle's weight empty on the server.
        assertEquals("", rule.server.find("demindVehicles", "demindVehicleId", "DV5201").get("weight").getAsString());
    }

    // ---------------- helpers ----------------

    /** Taps the in-transit row's button that opens its bill list by status. */
    static BillListActivityYang bills(MainActivity main, String demindCarrierId, int buttonId) throws Exception {
        // Page 0 is the in-transit list; at finds the given carrier's row and button takes that
        // row's bottom button.
        DealingOrderFragment dealing = page(main, 0, DealingOrderFragment.class);
        button(dealing, at(dealing, demindCarrierId), buttonId).performClick();
        return App.next(main);
    }

    /** R6001, the handed-on order's receipt waiting for audit, opened from its bill list. */
    BillDetailActivity receipt() throws Exception {
        BillListActivityYang bills = bills(App.login("13800000001", "123456"), "C4201", R.id.u_order_bottom_btn_four);
        BillStatusFragmentYang waiting = status(bills, "A");
        App.waitFor(() -> receipts(waiting).size() == 1);
        tapReceipt(waiting, 0);
        BillDetailActivity detail = App.next(bills);
        // tv_right shows once the receipt has loaded and can be edited.
        App.waitFor(() -> detail.findViewById(R.id.tv_right).getVisibility() == View.VISIBLE);
        return detail;
    }

    static BillStatusFragmentYang status(BillListActivityYang bills, String state) {
        for (Fragment fragment : bills.getSupportFragmentManager().getFragments()) {
            // Matches each BillStatusFragmentYang by its 票据状态 argument; with no match the test
            // fails with an AssertionError naming the state.
            if (fragment instanceof BillStatusFragmentYang && state.equals(fragment.getArguments().getString("票据状态"))) {
                return (BillStatusFragmentYang) fragment;
            }
        }
        throw new AssertionError("no page " + state);
    }

    static RecyclerView list(Fragment page) {
        ViewGroup easy = page.getView().findViewById(R.id.main_fr_all_bill_rv);
        // The RecyclerView is the first child of the first child of the EasyRecyclerView.
        return (RecyclerView) ((ViewGroup) easy.getChildAt(0)).getChildAt(0);
    }

    @SuppressWarnings("unchecked")
    static List<BillListBean.RowsBean> receipts(Fragment page) {
        List<BillListBean.RowsBean> rows = new ArrayList<>();
        BillStatusFragmentYang.BillAdapterYang adapter = (BillStatusFragmentYang.BillAdapterYang) list(page).getAdapter();
        // A null adapter gives an empty list; only items of view type 0 are counted as receipts,
        // so other item types are left out.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 0) {
                rows.add(adapter.getItem(i));
            }
        }
        return rows;
    }

    static void tapReceipt(Fragment page, int position) {
        // Laying out first makes the RecyclerView bind rows, so a view holder exists for a
        // position within the laid-out area.
        layout(list(page)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Taps the row at the position as a finger would (the BRVAH item listener reads touches). */
    static void tap(RecyclerView list, int position) {
        View row = layout(list).findViewHolderForAdapterPosition(position).itemView;
        // Touches go to the row's centre in list coordinates; DOWN and UP 50 ms apart make a tap.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Sets the date (month from 0) and then the time in the two pickers DatePickUtil opens. */
    static void pickTime(int year, int month, int day, int hour, int minute) {
        // The date dialog is the latest dialog when this is called; confirming it opens the time
        // dialog, so idling lets that show before it is read.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String photo() throws Exception {
        // A 40x30 solid-colour bitmap saved as JPEG at quality 90 into a temp file gives the
        // upload a real image.
        File file = File.createTempFile("receipt", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}

package com.jalrolin.transport;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrolin.transport.base.MainActivity;
import com.jalrolin.transport.base.ShowImageActivity;
import com.jalrolin.transport.bean.base.RealNameBean;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.bean.home.TakeOrderParams;
import com.jalrolin.transport.bean.order.FreightDetailVehicleBean;
import com.jalrolin.transport.bean.order.FreightDetailVehicleListBean;
import com.jalrolin.transport.home.activity.*;
import com.jalrolin.transport.login.activity.*;
import com.jalrolin.transport.view.FreightDetailDialog;
import com.jalrolin.transport.view.PayPop;
import com.jalrolin.transport.view.UpdateCarTimesDialog;
import com.jalrolin.transport.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AreaAScratchTest {

    @org.junit.Rule
    public ServerRule serverRule = new ServerRule();

    private void waitFor(java.util.concurrent.Callable<Boolean> c) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!c.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void register() throws Exception {
        final StringBuilder sms = new StringBuilder();
        final java.io.PrintStream orig = System.out;
        System.setOut(new java.io.PrintStream(orig) {
            @Override
            public void println(String x) {
                sms.append(x).append('\n');
                super.println(x);
            }
        });
        final LoginActivity login = (LoginActivity) open(LoginActivity.class, null);
        login.findViewById(R.id.tv_register).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult next = org.robolectric.Shadows.shadowOf(login).getNextStartedActivityForResult();
        System.out.println("requestCode=" + next.requestCode + " " + next.intent);
        final Activity reg = Robolectric.buildActivity(RegisterPhoneActivity.class, next.intent).setup().get();
        ((android.widget.EditText) reg.findViewById(R.id.et_phone)).setText("13812345678");
        reg.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> sms.indexOf("验证码 ") >= 0);
        int i = sms.indexOf("验证码 ") + 4;
        String code = sms.substring(i, i + 6);
        ((android.widget.EditText) reg.findViewById(R.id.et_sms_code)).setText(code);
        ((android.widget.EditText) reg.findViewById(R.id.et_password)).setText("abc123");
        reg.findViewById(R.id.btn_register).performClick();
        waitFor(reg::isFinishing);
        org.robolectric.shadows.ShadowActivity sr = org.robolectric.Shadows.shadowOf(reg);
        System.out.println("finishing=" + reg.isFinishing() + " result=" + sr.getResultCode() + " " + sr.getResultIntent());
        org.robolectric.Shadows.shadowOf(login).receiveResult(next.intent, sr.getResultCode(), sr.getResultIntent());
        System.out.println("LOGIN user=" + ((android.widget.EditText) login.findViewById(R.id.login_et_userName)).getText()
                + " pwd=" + ((android.widget.EditText) login.findViewById(R.id.login_et_password)).getText());
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    private Activity open(Class<? extends Activity> c, Intent extras) {
        Intent i = extras == null ? new Intent() : extras;
        i.setClass(RuntimeEnvironment.getApplication(), c);
        Activity a = Robolectric.buildActivity(c, i).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("OPENED " + c.getSimpleName());
        return a;
    }

    private OrderListBean.RowsBean order() {
        OrderListBean.RowsBean o = new OrderListBean.RowsBean();
        o.setDemindId("d1");
        o.setDemindCarrierId("dc1");
        o.setWeight("100");
        o.setVehicleNum("2");
        o.setCarrierMode("B");
        return o;
    }

    @Test
    public void screens() throws Exception {
        final java.io.PrintStream orig = System.out;
        java.io.PrintStream trap = new java.io.PrintStream(orig) {
            @Override
            public void println(String x) {
                if (x != null && x.startsWith("Invalid ID")) {
                    new Throwable(x).printStackTrace(orig);
                }
                super.println(x);
            }
            @Override
            public void print(String x) {
                if (x != null && x.startsWith("Invalid ID")) {
                    new Throwable(x).printStackTrace(orig);
                }
                super.print(x);
            }
        };
        System.setOut(trap);
        System.setErr(trap);
        open(LoginActivity.class, null);
        open(RegisterPhoneActivity.class, null);
        open(ForgetSmsCodeActivity.class, null);
        open(NewPassWordActivity.class, new Intent().putExtra("token", "t"));
        open(ChoiceRoleActivity.class, null);
        open(ApproveStateActivity.class, new Intent().putExtra("code", 1001));
        open(ApproveCompanyInfoActivity.class, null);
        open(ApprovePersonalInfoActivity.class, null);
        open(ApproveCompanyInfoDownActivity.class, new Intent().putExtra("real_name", new RealNameBean()));
        open(ApprovePersonalInfoDownActivity.class, new Intent().putExtra("real_name", new RealNameBean()));
        open(FreightDetailActivity.class, null);
        open(ChoiceCarActivity.class, new Intent().putExtra("demind_carrier_id", "dc1").putExtra("type", 1));
        open(OrderDetailWaitTakeActivity.class, new Intent().putExtra("order", order()));
        open(TransportWeightActivity.class, new Intent().putExtra("order", order()));
        Activity pay = open(PayDepositActivity.class, new Intent().putExtra("order", order()).putExtra("type", 1));
        PayPop.getInstance().showPayDepositWindow2(pay, pay.findViewById(R.id.bt_pay), "t", "d1", "dc1", "10",
                TakeOrderParams.IsPublic.yes, null);
        open(PaySuccessActivity.class, new Intent().putExtra("money", "10").putExtra("pay_mode", "B")
                .putExtra("is_public", TakeOrderParams.IsPublic.no));
        open(ShowImageActivity.class, new Intent().putExtra("title", "x")
                .putExtra("drawable", R.drawable.main_img_exmple_card_positive));
        open(WXPayEntryActivity.class, null);
        Activity main = open(MainActivity.class, null);
        new UpdateCarTimesDialog(main, "3", "1", null).show();
        new FreightDetailDialog(main, new FreightDetailVehicleListBean.RowsBean(),
                Arrays.asList(new FreightDetailVehicleBean(), new FreightDetailVehicleBean())).show();
        ShadowLooper.idleMainLooper();
        LayoutInflater inf = LayoutInflater.from(main);
        for (int id : new int[]{R.layout.main_rv_item_home_order, R.layout.main_item_choice_car,
                R.layout.main_layout_plant_keyboard_view, R.layout.main_fr_freight_detail}) {
            View v = inf.inflate(id, null);
            System.out.println("INFLATED " + v);
        }
    }
}

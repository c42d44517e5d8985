/*
 * Exercises the Mine tab's base-info and real-name screens for company and individual accounts,
 * and changing the login phone number in two steps, each checked by an SMS code. Tests log in and
 * take the Mine tab through MineJobsTest. They tap into a screen and wait until the server's
 * record has filled it before acting. Edits are checked in the server's members table and on the
 * Mine tab itself, so the tab must follow a saved change. Other tests check the local form checks
 * in order, the server's refusals, and that the real-name entry opens a different screen depending
 * on the stored audit state.
 */
package com.jalrolin.transport.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.jalrolin.transport.App;
import com.jalrolin.transport.R;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.base.ShowImageActivity;
import com.jalrolin.transport.login.activity.ApproveCompanyInfoDownActivity;
import com.jalrolin.transport.login.activity.LoginActivity;
import com.jalrolin.transport.mine.activity.BaseInfoCompanyActivity;
import com.jalrolin.transport.mine.activity.BaseInfoPersonalActivity;
import com.jalrolin.transport.mine.activity.BindNewPhoneActivity;
import com.jalrolin.transport.mine.activity.CheckPhoneActivity;
import com.jalrolin.transport.mine.activity.RealNameCompanyActivity;
import com.jalrolin.transport.mine.activity.RealNamePersonalActivity;
import com.jalrolin.transport.mine.fragment.MineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.jalrolin.transport.App.dialogText;
import static com.jalrolin.transport.mine.MineJobsTest.mine;
import static com.jalrolin.transport.mine.MineJobsTest.tap;
import static com.jalrolin.transport.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2, 3 and 4: the company's and the individual's base info and real-name records, and changing the phone number. */
@RunWith(RobolectricTestRunner.class)
public class BaseInfoJobsTest {
    /**
     * A new ServerRule for each test, so edited members do not carry over.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void companyEditsItsBaseInfoAndTheMineTabFollows() throws Exception {
        MineFragment mine = mine(App.login("13800000001", "123456"));
        BaseInfoCompanyActivity info = loaded(tap(mine, R.id.ll_mine_info), "王建国");
        assertEquals("13800000001", text(info, R.id.tv_account));
        assertEquals("鑫源煤业有限公司", text(info, R.id.tv_company_name));
        assertEquals("0351-5201234", text(info, R.id.et_telephone));
        // The fields stay read-only until the top button switches the screen to editing.
        assertFalse(info.findViewById(R.id.et_contact_name).isFocusable());

        info.findViewById(R.id.every_top_bt).performClick();
        assertTrue(info.findViewById(R.id.et_contact_name).isFocusable());
        type(info, R.id.et_contact_name, "王建民");
        type(info, R.id.et_phone, "13912345678");
        // et_phone is stored as telephone and et_telephone as fixedTelephone.
        type(info, R.id.et_telephone, "0351-5209999");
        info.findViewById(R.id.bt_change).performClick();
        App.waitFor(info::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject member = rule.server.find("members", "memberId", "M1001");
        assertEquals("王建民", member.get("contactName").getAsString());
        assertEquals("13912345678", member.get("telephone").getAsString());
        assertEquals("0351-5209999", member.get("fixedTelephone").getAsString());
        // The Mine tab shows the new name without being reopened.
        assertEquals("王建民", text(mine.getActivity(), R.id.tv_name));
    }

    @Test
    public void individualEditsNameAndPhone() throws Exception {
        MineFragment mine = mine(App.login("13800000002", "654321"));
        BaseInfoPersonalActivity info = loaded(tap(mine, R.id.ll_mine_info), "李秀英");
        info.findViewById(R.id.every_top_bt).performClick();
        type(info, R.id.et_contact_name, "李秀兰");
        type(info, R.id.et_phone, "13712345678");
        info.findViewById(R.id.bt_change).performClick();
        App.waitFor(info::isFinishing);

        JsonObject member = rule.server.find("members", "memberId", "M1002");
        assertEquals("13712345678", member.get("telephone").getAsString());
        // The individual screen has no landline entry, and fixedTelephone is stored empty.
        assertEquals("", member.get("fixedTelephone").getAsString());
        assertEquals("李秀兰", text(mine.getActivity(), R.id.tv_name));
    }

    @Test
    public void baseInfoChecksRunInOrderAndSendNothing() throws Exception {
        MineFragment mine = mine(App.login("13800000001", "123456"));
        BaseInfoCompanyActivity info = loaded(tap(mine, R.id.ll_mine_info), "王建国");
        info.findViewById(R.id.every_top_bt).performClick();
        // Latin letters are refused as they are typed: the watcher toasts and clears the field, so
        // the next tap finds the name empty.
        type(info, R.id.et_contact_name, "Wang");
        assertEquals("仅支持输入汉字", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(info, R.id.et_contact_name));
        info.findViewById(R.id.bt_change).performClick();
        assertEquals("联系人姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(info, R.id.et_contact_name, "王建民");
        type(info, R.id.et_phone, "");
        info.findViewById(R.id.bt_change).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Eleven digits but still refused, so the check is more than a length test.
        type(info, R.id.et_phone, "12345678901");
        info.findViewById(R.id.bt_change).performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        // None of the failed taps sent anything: the screen stays open and the server keeps the
        // original contact name.
        App.waitFor(() -> true);
        assertFalse(info.isFinishing());
        assertEquals("王建国", rule.server.find("members", "memberId", "M1001").get("contactName").getAsString());
    }

    @Test
    public void individualChangesItsPhoneNumberWithCodesToTheOldAndTheNewOne() throws Exception {
        BaseInfoPersonalActivity info = loaded(tap(mine(App.login("13800000002", "654321")), R.id.ll_mine_info), "李秀英");
        info.findViewById(R.id.ll_change_phone).performClick();
        CheckPhoneActivity check = App.next(info);
        // The old number gets a type C code on CheckPhoneActivity, which then opens
        // BindNewPhoneActivity, where the new number gets a type D code.
        BindNewPhoneActivity bind = App.next(sendCode(check, "C", "13800000002"));
        // For this individual account the last step opens BaseInfoCompanyActivity, showing the new
        // number as the account.
        BaseInfoCompanyActivity shown = App.next(sendCode(bind, "D", "13911112222"));
        assertEquals("13911112222", text(shown, R.id.tv_account));
        assertEquals("13911112222", rule.server.find("members", "memberId", "M1002").get("mobile").getAsString());
        // The login form now fills in the new number, and logging in with it must work.
        assertEquals("13911112222", text(App.open(LoginActivity.class, null), R.id.login_et_userName));
        App.login("13911112222", "654321");
    }

    @Test
    public void wrongCodeOrStaleChangeTokenShowsTheServersMessage() throws Exception {
        // Logged in, so the requests carry a token, but the code and the change token are both
        // wrong.
        App.login("13800000001", "123456");
        CheckPhoneActivity check = App.open(CheckPhoneActivity.class, null);
        type(check, R.id.et_1, "13800000001");
        type(check, R.id.et_2, "000000");
        check.findViewById(R.id.btn_next).performClick();
        App.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The change token x was never issued by the server, so the second step is refused.
        BindNewPhoneActivity bind = App.open(BindNewPhoneActivity.class, new Intent().putExtra(BindNewPhoneActivity.CHANGE_TOKEN, "x"));
        type(bind, R.id.et_1, "13911112222");
        type(bind, R.id.et_2, "000000");
        bind.findViewById(R.id.btn_next).performClick();
        App.waitFor(() -> "验证已失效，请重新验证原手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(check).getNextStartedActivity());
        assertNull(shadowOf(bind).getNextStartedActivity());
        // Neither refusal opened a screen or changed the stored mobile.
        assertEquals("13800000001", rule.server.find("members", "memberId", "M1001").get("mobile").getAsString());
    }

    @Test
    public void phoneStepsCheckNumberThenCode() throws Exception {
        CheckPhoneActivity check = App.open(CheckPhoneActivity.class, null);
        // Ten digits, one short of a phone number.
        type(check, R.id.et_1, "1380000000");
        check.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入正确的手机号", dialogText());
        type(check, R.id.et_1, "13800000001");
        // A single space counts as no code.
        type(check, R.id.et_2, " ");
        check.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入验证码", dialogText());
        assertNull(shadowOf(check).getNextStartedActivity());
    }

    @Test
    public void companySeesItsRealNameRecordAndLicencePhoto() throws Exception {
        MineFragment mine = mine(App.login("13866660001", "123456"));
        RealNameCompanyActivity record = tap(mine, R.id.ll_real_name);
        // Waits until the first field is filled from the server before reading the rest.
        App.waitFor(() -> "晋北煤炭运销有限公司".equals(text(record, R.id.et_1)));
        assertEquals("91140200MA0K55555A", text(record, R.id.et_2));
        assertEquals("孙国强", text(record, R.id.et_3));
        assertEquals("13866660001", text(record, R.id.et_4));
        assertEquals("0352-6201234", text(record, R.id.et_5));

        // Each photo opens under its own title.
        showsPhoto(record, R.id.iv_licences, "营业执照");
        showsPhoto(record, R.id.iv_transport_qualified, "运输资质");
    }

    @Test
    public void individualSeesItsRecordAndIdCardPhotos() throws Exception {
        MineFragment mine = mine(App.login("13866660002", "123456"));
        RealNamePersonalActivity record = tap(mine, R.id.ll_real_name);
        App.waitFor(() -> "140202198805061228".equals(text(record, R.id.tv_card_number)));
        assertEquals("周丽娟", text(record, R.id.tv_3));
        assertEquals("13866660002", text(record, R.id.tv_4));

        showsPhoto(record, R.id.iv_card_back, "身份证");
    }

    @Test
    public void recordInReviewOpensAfterANoticeAndOnceRejectedOpensTheResubmission() throws Exception {
        // This account's record is in review: a toast is shown, but the record still opens.
        MineFragment mine = mine(App.login("13800000004", "123456"));
        RealNameCompanyActivity record = tap(mine, R.id.ll_real_name);
        assertEquals("您的资料正在审核中", ShadowToast.getTextOfLatestToast());
        App.waitFor(() -> "恒通运输有限公司".equals(text(record, R.id.et_1)));

        // Only the server's auditState changes, and the next tap reads it and opens the
        // resubmission form.
        rule.server.find("members", "memberId", "M1004").addProperty("auditState", "R");
        assertTrue(tap(mine, R.id.ll_real_name) instanceof ApproveCompanyInfoDownActivity);
    }

    /** The base-info screen once the server's record has filled it. */
    private static <T extends Activity> T loaded(T info, String contactName) throws Exception {
        // Generic, so callers keep the activity's own type.
        App.waitFor(() -> contactName.equals(text(info, R.id.et_contact_name)));
        return info;
    }

    /** The record's photo opens under its title and its picture loads. */
    private static void showsPhoto(Activity record, int photoId, String title) throws Exception {
        record.findViewById(photoId).performClick();
        ShowImageActivity photo = App.next(record);
        assertEquals(title, text(photo, R.id.every_top_title));
        // The picture loads after the screen opens, so the test waits for a drawable.
        App.waitFor(() -> ((ImageView) photo.findViewById(R.id.iv_image)).getDrawable() != null);
    }

    /** Asks for the code to mobile, types the one the server sent and goes on. */
    private Activity sendCode(Activity step, String type, String mobile) throws Exception {
        // Returns the same step, so the caller can pass it to App.next to reach the following
        // screen.
        type(step, R.id.et_1, mobile);
        step.findViewById(R.id.tvGetCheckCode).performClick();
        App.waitFor(() -> rule.server.accounts.sentCode(type, mobile) != null);
        type(step, R.id.et_2, rule.server.accounts.sentCode(type, mobile));
        step.findViewById(R.id.btn_next).performClick();
        return step;
    }

    /**
     * setText runs the field's text watchers, which the Latin-letter check depends on.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}

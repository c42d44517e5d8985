/*
 * Robolectric tests for the login password and the pay password, driven through the settings
 * screen against ServerRule's fake server. Each case fills the form with fill or the shared type
 * helper, taps confirm, then checks the dialog, the toast, whether the screen finished and the
 * stored server field. Local form rules show a dialog at once. Wrong old passwords, wrong SMS
 * codes and a phone number that does not match the account come back as toasts after a server
 * round trip. The pay-password hub is kept as an ActivityController so it can be paused and
 * resumed to show its refreshed rows.
 */
package com.jalrolin.transport.mine;

import android.content.Intent;
import android.view.View;

import com.jalrolin.transport.App;
import com.jalrolin.transport.R;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.mine.activity.ChangePasswordActivity;
import com.jalrolin.transport.mine.activity.PayPasswordActivity;
import com.jalrolin.transport.mine.activity.PayPasswordChangeActivity;
import com.jalrolin.transport.mine.activity.PayPasswordForgetActivity;
import com.jalrolin.transport.mine.activity.PayPasswordSetActivity;
import com.jalrolin.transport.mine.activity.SettingActivity;
import com.jalrolin.transport.mine.fragment.MineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.jalrolin.transport.App.dialogText;
import static com.jalrolin.transport.mine.WalletJobsTest.mine;
import static com.jalrolin.transport.mine.WalletJobsTest.tap;
import static com.jalrolin.transport.mine.WalletJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 and 9: change the login password; set, change or reset (by SMS code) the pay password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void loginPasswordIsChangedFromSettings() throws Exception {
        ChangePasswordActivity change = tap(settings("13800000001"), R.id.rl_change_password);
        // Three values fill old, new and confirm, in that order.
        fill(change, "123456", "abc12345", "abc12345");
        // The screen finishes only on success, so waiting for isFinishing is what proves the
        // server accepted the change.
        App.waitFor(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc12345", password("M1001", "password"));
    }

    @Test
    public void loginPasswordRulesAndAWrongOldPassword() throws Exception {
        ChangePasswordActivity change = tap(settings("13800000001"), R.id.rl_change_password);
        // Each case is old, new, confirm, expected dialog; the dialog text is read right after the
        // tap, so these rules must be checked before any request.
        String[][] cases = {{"123456", "", "x", "密码不能为空"}, {"123456", "abc12", "abc12", "密码不能少于6位"},
                {"123456", "123456", "123456", "新旧密码不能相同"}, {"123456", "abc12345", "abc12346", "两次密码输入不一致"}};
        for (String[] c : cases) {
            fill(change, c[0], c[1], c[2]);
            assertEquals(c[3], dialogText());
        }
        // A wrong old password passes the local rules and is rejected by the server, which leaves
        // the screen open and the stored password unchanged.
        fill(change, "000000", "abc12345", "abc12345");
        App.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        assertEquals("123456", password("M1001", "password"));
    }

    @Test
    public void payPasswordIsSetWhenNoneExists() throws Exception {
        // Member 13800000002 starts without a pay password, so the hub shows only the set row.
        ActivityController<PayPasswordActivity> hub = payPasswords("13800000002");
        assertTrue(visible(hub, R.id.rl_set_pay_password) && !visible(hub, R.id.ll_change_pay_password));
        PayPasswordSetActivity set = tap(hub.get(), R.id.rl_set_pay_password);
        fill(set, "654321", "654321");
        App.waitFor(set::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", password("M1002", "payPassword"));
        // Pausing and resuming the hub makes it query again, after which the change and forget
        // rows replace the set row.
        hub.pause().resume();
        App.waitFor(() -> visible(hub, R.id.ll_change_pay_password) && visible(hub, R.id.rl_forget_pay_password));
        assertFalse(visible(hub, R.id.rl_set_pay_password));
    }

    @Test
    public void payPasswordIsChangedOnlyWithTheOldOne() throws Exception {
        ActivityController<PayPasswordActivity> hub = payPasswords("13800000001");
        assertFalse(visible(hub, R.id.rl_set_pay_password));
        PayPasswordChangeActivity change = tap(hub.get(), R.id.rl_change_pay_password);
        fill(change, "000000", "445566", "445566");
        App.waitFor(() -> "原支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        // 112233 is member M1001's current pay password on the server, so only this attempt
        // succeeds.
        fill(change, "112233", "445566", "445566");
        App.waitFor(change::isFinishing);
        assertEquals("支付密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("445566", password("M1001", "payPassword"));
    }

    @Test
    public void forgottenPayPasswordIsResetBySmsCode() throws Exception {
        ActivityController<PayPasswordActivity> hub = payPasswords("13800000001");
        hub.get().findViewById(R.id.rl_forget_pay_password).performClick();
        PayPasswordForgetActivity forget = App.next(hub.get());
        type(forget, R.id.et_phone, "13800000001");
        forget.findViewById(R.id.tvGetCheckCode).performClick();
        // The fake server records the SMS code it sends under type "B" and this phone, and the
        // test types that code back.
        App.waitFor(() -> rule.server.accounts.sentCode("B", "13800000001") != null);
        type(forget, R.id.et_check_code, rule.server.accounts.sentCode("B", "13800000001"));
        type(forget, R.id.et_new_password1, "778899");
        type(forget, R.id.et_new_password2, "778899");
        forget.findViewById(R.id.btn_confirm).performClick();
        App.waitFor(forget::isFinishing);
        assertEquals("支付密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("778899", password("M1001", "payPassword"));
    }

    @Test
    public void payPasswordFormRulesAndAWrongSmsCode() throws Exception {
        ActivityController<PayPasswordActivity> hub = payPasswords("13800000002");
        PayPasswordSetActivity set = tap(hub.get(), R.id.rl_set_pay_password);
        // On the two-field set form each case is password, confirm, expected dialog.
        String[][] cases = {{"", "654321", "密码不能为空"}, {"654321", "", "确认密码不能为空"},
                {"65432", "65432", "密码不能少于6位"}, {"654321", "654320", "两次密码输入不一致"}};
        for (String[] c : cases) {
            fill(set, c[0], c[1]);
            assertEquals(c[2], dialogText());
        }

        PayPasswordForgetActivity forget = App.open(PayPasswordForgetActivity.class, new Intent());
        // A ten-digit number is refused locally before any code is requested.
        type(forget, R.id.et_phone, "1380000000");
        forget.findViewById(R.id.tvGetCheckCode).performClick();
        assertEquals("请输入正确的手机号", dialogText());
        type(forget, R.id.et_phone, "13800000002");
        type(forget, R.id.et_check_code, "000000");
        type(forget, R.id.et_new_password1, "778899");
        type(forget, R.id.et_new_password2, "778899");
        forget.findViewById(R.id.btn_confirm).performClick();
        App.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Member 13800000002 is still the logged-in account, so a form with 13800000001's number
        // gets the mismatch toast.
        type(forget, R.id.et_phone, "13800000001");
        forget.findViewById(R.id.btn_confirm).performClick();
        App.waitFor(() -> "手机号与当前账号不符".equals(ShadowToast.getTextOfLatestToast()));
        // After every failed attempt, M1002's pay password is still empty.
        assertEquals("", password("M1002", "payPassword"));
    }

    private static SettingActivity settings(String mobile) throws Exception {
        MineFragment mine = mine(mobile);
        mine.getView().findViewById(R.id.ll_setting).performClick();
        return App.next(mine.getActivity());
    }

    /** The pay-password screen opened from settings, kept as a controller so it can be resumed. */
    private static ActivityController<PayPasswordActivity> payPasswords(String mobile) throws Exception {
        SettingActivity settings = settings(mobile);
        settings.findViewById(R.id.rl_pay_password).performClick();
        // The hub is built from the intent settings started rather than opened through App.next,
        // so the controller stays available for pause and resume.
        ActivityController<PayPasswordActivity> hub = Robolectric.buildActivity(PayPasswordActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        // The rows depend on the server's answer, so the helper waits until either the set row or
        // the forget row is visible.
        App.waitFor(() -> visible(hub, R.id.rl_set_pay_password) || visible(hub, R.id.rl_forget_pay_password));
        return hub;
    }

    private static boolean visible(ActivityController<PayPasswordActivity> hub, int id) {
        return hub.get().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Fills the screen's password fields in order and taps its confirm button. */
    private static void fill(android.app.Activity screen, String... passwords) {
        // Two values map to the set form's fields; any other count takes the three old, new and
        // confirm fields.
        int[] ids = passwords.length == 2 ? new int[]{R.id.et_password1, R.id.et_password2}
                : new int[]{R.id.et_old_password, R.id.et_new_password1, R.id.et_new_password2};
        for (int i = 0; i < ids.length; i++) {
            type(screen, ids[i], passwords[i]);
        }
        screen.findViewById(R.id.btn_confirm).performClick();
    }

    private String password(String memberId, String key) {
        // Reads the named field straight from the member's record on the fake server, so results
        // are checked where they are stored.
        return rule.server.find("members", "memberId", memberId).get(key).getAsString();
    }
}

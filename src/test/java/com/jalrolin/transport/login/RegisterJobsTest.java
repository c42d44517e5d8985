/*
 * Covers registering an account and resetting a forgotten password by SMS code, starting from the
 * login screen's links. The tests never use a phone: they read each code back from the server's
 * record of sent codes. Registration ends with the register screen finishing and its result
 * filling in the login form; the reset ends back on the login screen, where the new password must
 * log in. The other tests check that server refusals and the forms' own checks show their messages
 * and change nothing.
 */
package com.jalrolin.transport.login;

import android.app.Activity;
import android.widget.EditText;

import com.jalrolin.transport.App;
import com.jalrolin.transport.R;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.base.MainActivity;
import com.jalrolin.transport.login.activity.ChoiceRoleActivity;
import com.jalrolin.transport.login.activity.ForgetSmsCodeActivity;
import com.jalrolin.transport.login.activity.LoginActivity;
import com.jalrolin.transport.login.activity.NewPassWordActivity;
import com.jalrolin.transport.login.activity.RegisterPhoneActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.jalrolin.transport.App.dialogText;
import static com.jalrolin.transport.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 and 3: register a new account; reset a forgotten password by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {
    /**
     * A new ServerRule for each test, so accounts registered here do not carry over.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void newAccountComesBackFilledInOnTheLoginForm() throws Exception {
        LoginActivity login = App.open(LoginActivity.class, null);
        login.findViewById(R.id.tv_register).performClick();
        RegisterPhoneActivity register = App.next(login);
        type(register, R.id.et_phone, "13900009999");
        register.findViewById(R.id.tv_get_code).performClick();
        // Registration codes are recorded under type A; the wait ends once the server has one for
        // this number, and that same code is typed.
        App.waitFor(() -> rule.server.accounts.sentCode("A", "13900009999") != null);
        type(register, R.id.et_sms_code, rule.server.accounts.sentCode("A", "13900009999"));
        type(register, R.id.et_password, "abc12345");
        register.findViewById(R.id.btn_register).performClick();
        // The register screen finishes only after the server accepts the account.
        App.waitFor(register::isFinishing);

        ShadowActivity done = shadowOf(register);
        // Robolectric does not hand a finished activity's result back to its caller by itself, so
        // the register screen's result code and intent are passed to the login screen here.
        shadowOf(login).receiveResult(register.getIntent(), done.getResultCode(), done.getResultIntent());
        assertEquals("13900009999", text(login, R.id.login_et_userName));
        assertEquals("abc12345", text(login, R.id.login_et_password));
        login.findViewById(R.id.login_bt_login).performClick();
        assertTrue(App.next(login) instanceof ChoiceRoleActivity);
        // the new account's token acts on the new account
        String memberId = rule.server.tokens.values().iterator().next();
        assertEquals("13900009999", rule.server.find("members", "memberId", memberId).get("mobile").getAsString());
    }

    @Test
    public void registeredPhoneOrWrongCodeIsRefused() throws Exception {
        RegisterPhoneActivity register = App.open(RegisterPhoneActivity.class, null);
        type(register, R.id.et_phone, "13800000001");
        register.findViewById(R.id.tv_get_code).performClick();
        // 13800000001 is already an account, so asking for a code is refused; the wait ends when
        // that toast appears.
        App.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        type(register, R.id.et_phone, "13900009999");
        // No code was requested for this number, so 000000 is refused and no member with the
        // number exists afterwards.
        type(register, R.id.et_sms_code, "000000");
        type(register, R.id.et_password, "abc12345");
        register.findViewById(R.id.btn_register).performClick();
        App.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(rule.server.find("members", "mobile", "13900009999"));
    }

    @Test
    public void registerFormChecksShowTheirMessages() throws Exception {
        RegisterPhoneActivity register = App.open(RegisterPhoneActivity.class, null);
        // Nine digits; the phone check runs before anything is sent.
        type(register, R.id.et_phone, "139000099");
        register.findViewById(R.id.tv_get_code).performClick();
        assertEquals("请输入正确的手机号", dialogText());
        type(register, R.id.et_phone, "13900009999");
        // The code is checked before the password, so the empty code is reported first.
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入验证码", dialogText());
        type(register, R.id.et_sms_code, "123456");
        // Three characters, short of the six the message names.
        type(register, R.id.et_password, "abc");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("密码不能少于6位", dialogText());
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        LoginActivity login = App.open(LoginActivity.class, null);
        login.findViewById(R.id.tv_forget).performClick();
        ForgetSmsCodeActivity forget = App.next(login);
        type(forget, R.id.et_1, "13800000002");
        forget.findViewById(R.id.tvGetCheckCode).performClick();
        // Reset codes are recorded under type B.
        App.waitFor(() -> rule.server.accounts.sentCode("B", "13800000002") != null);
        type(forget, R.id.et_2, rule.server.accounts.sentCode("B", "13800000002"));
        forget.findViewById(R.id.btn_next).performClick();
        NewPassWordActivity newPassword = App.next(forget);
        type(newPassword, R.id.et_1, "newpass88");
        type(newPassword, R.id.et_2, "newpass88");
        newPassword.findViewById(R.id.btn_next).performClick();

        assertTrue(App.next(newPassword) instanceof LoginActivity);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password must reach the main screen.
        assertTrue(App.login("13800000002", "newpass88") instanceof MainActivity);
    }

    @Test
    public void wrongCodeOrUnknownPhoneIsRefused() throws Exception {
        ForgetSmsCodeActivity forget = App.open(ForgetSmsCodeActivity.class, null);
        type(forget, R.id.et_1, "13900009999");
        forget.findViewById(R.id.tvGetCheckCode).performClick();
        App.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        type(forget, R.id.et_1, "13800000002");
        type(forget, R.id.et_2, "000000");
        forget.findViewById(R.id.btn_next).performClick();
        App.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused code opens no new-password screen.
        assertNull(shadowOf(forget).getNextStartedActivity());
    }

    @Test
    public void newPasswordsMustMatch() throws Exception {
        // Opened directly with a TOKEN extra, so the local match check answers before anything is
        // sent.
        NewPassWordActivity newPassword = App.open(NewPassWordActivity.class,
                new android.content.Intent().putExtra(NewPassWordActivity.TOKEN, "t"));
        type(newPassword, R.id.et_1, "newpass88");
        type(newPassword, R.id.et_2, "newpass89");
        newPassword.findViewById(R.id.btn_next).performClick();
        assertEquals("两次密码输入不一致", dialogText());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}

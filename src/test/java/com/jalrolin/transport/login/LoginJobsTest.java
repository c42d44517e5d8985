/*
 * Tests the login screen against the server: where login leads for approved, unverified and
 * in-review accounts, the remember-password option, the form's own checks, a rejected password and
 * a login that cannot finish. form opens a fresh LoginActivity and fills both fields; each test
 * then taps login and reads the next activity, toasts, dialogs, stored user data or the server's
 * tokens and members table.
 */
package com.jalrolin.transport.login;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.partpush.PushUtils;
import com.jalrolin.transport.App;
import com.jalrolin.transport.R;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.base.MainActivity;
import com.jalrolin.transport.login.activity.ChoiceRoleActivity;
import com.jalrolin.transport.login.activity.LoginActivity;
import com.jalrolin.transport.login.utils.MyDBUtils;
import com.jalrolin.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.jalrolin.transport.App.dialogText;
import static com.jalrolin.transport.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: log in with phone and password, and where the login leads. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void approvedCompanyLogsInToMainWithFourTabs() throws Exception {
        MainActivity main = App.login("13800000001", "123456");

        assertEquals(4, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.ll_buttom_bar)).getChildCount());
        // The locally saved token must be a key of the server's tokens map pointing to M1001, so
        // the stored session is the one the server issued.
        assertEquals("M1001", rule.server.tokens.get(SPUtils.getToken(RuntimeEnvironment.getApplication())));
        // Login also writes the device's push registration ID onto the member row as registerId.
        assertEquals(PushUtils.getRegistrationID(RuntimeEnvironment.getApplication()),
                rule.server.find("members", "memberId", "M1001").get("registerId").getAsString());
    }

    @Test
    public void accountWithoutRealNameGoesToChoiceOfRole() throws Exception {
        LoginActivity login = form("13800000003", "123456");
        login.findViewById(R.id.login_bt_login).performClick();
        assertTrue(App.next(login) instanceof ChoiceRoleActivity);
        // showedToast looks at every toast shown, not only the latest.
        assertTrue(ShadowToast.showedToast("您还未填写实名认证信息"));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {   // back on the login screen: no spinner
            // The dialog's context is cast to ContextWrapper and its base context compared with
            // the login screen.
            assertFalse(dialog.isShowing() && ((ContextWrapper) dialog.getContext()).getBaseContext() == login);
        }
    }

    @Test
    public void accountInReviewGoesToMain() throws Exception {
        // An account still in review reaches MainActivity just as an approved one does.
        assertTrue(App.login("13800000004", "123456") instanceof MainActivity);
    }

    @Test
    public void rememberedPasswordIsFilledInNextTime() throws Exception {
        LoginActivity login = form("13800000001", "123456");
        ((CheckBox) login.findViewById(R.id.et_rember_password)).setChecked(true);
        login.findViewById(R.id.login_bt_login).performClick();
        App.next(login);

        LoginActivity again = App.open(LoginActivity.class, null);
        assertEquals("13800000001", text(again, R.id.login_et_userName));
        assertEquals("123456", text(again, R.id.login_et_password));
        ((CheckBox) again.findViewById(R.id.et_rember_password)).setChecked(false);
        // Unticking the box alone clears the saved password: the next screen opened, with no login
        // between, shows an empty password field.
        assertEquals("", text(App.open(LoginActivity.class, null), R.id.login_et_password));

        LoginActivity forgotten = form("13800000001", "123456");
        forgotten.findViewById(R.id.login_bt_login).performClick();
        App.next(forgotten);
        // After a login with the box left unticked, the stored user record holds no password.
        assertNull(MyDBUtils.getUser().getPassword());   // not kept unless remembered
    }

    @Test
    public void formChecksShowTheirMessagesAndSendNothing() throws Exception {
        form("", "").findViewById(R.id.login_bt_login).performClick();
        assertEquals("请输入账号和密码...", ShadowToast.getTextOfLatestToast());
        // 1380000000 has ten digits, one short, so the phone check fails with a dialog; 12345
        // below has five characters, under six.
        form("1380000000", "123456").findViewById(R.id.login_bt_login).performClick();
        assertEquals("请填写正确的手机号", dialogText());
        form("13800000001", "12345").findViewById(R.id.login_bt_login).performClick();
        assertEquals("密码不能少于6位", dialogText());
        // An empty tokens map shows none of the three attempts got a session from the server.
        assertTrue(rule.server.tokens.isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = form("13800000001", "654321");
        login.findViewById(R.id.login_bt_login).performClick();
        App.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The server's message arrives as a toast and the screen stays put, starting no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void withoutPushRegistrationLoginWaits() throws Exception {
        // The preferences file is emptied with commit, which writes at once, before login; the
        // attempt then ends in the timeout dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stand_in", 0).edit().clear().commit();
        form("13800000001", "123456").findViewById(R.id.login_bt_login).performClick();
        assertEquals("网络超时,请稍后再试。", dialogText());
    }

    /** The login screen with the fields filled in, after the version check has answered. */
    static LoginActivity form(String mobile, String password) throws Exception {
        // Each call opens a new screen; setText then replaces any remembered values it filled in.
        LoginActivity login = App.open(LoginActivity.class, null);
        App.waitFor(() -> true);
        ((EditText) login.findViewById(R.id.login_et_userName)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_et_password)).setText(password);
        return login;
    }
}

/*
 * Checks the notice the login screen shows after asking the server about the newest app record of
 * type C. Each test edits that record before the login screen opens. With the same version no
 * alert appears. A higher version can be put off, while a forced one cannot be cancelled and keeps
 * login from reaching the server.
 */
package com.jalrolin.transport.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.jalrolin.transport.App;
import com.jalrolin.transport.R;
import com.jalrolin.view.NewUserReadDialog;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.base.MainActivity;
import com.jalrolin.transport.login.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.jalrolin.transport.App.dialogText;
import static com.jalrolin.transport.login.LoginJobsTest.form;
import static com.jalrolin.transport.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the login screen checks the server for a newer app version. */
@RunWith(RobolectricTestRunner.class)
public class VersionJobsTest {
    /**
     * A new ServerRule for each test, so the edited app record does not carry over.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void sameVersionShowsNoNoticeAndLogsIn() throws Exception {
        LoginActivity login = form("13800000001", "123456");
        // The label shows the version the check compares against.
        assertEquals("经理人版 1.0", text(login, R.id.tv_version_name));
        login.findViewById(R.id.login_bt_login).performClick();
        assertTrue(App.next(login) instanceof MainActivity);
        // NewUserReadDialog may appear; any other AlertDialog would be a version notice.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof AlertDialog && !(shown instanceof NewUserReadDialog));
        }
    }

    @Test
    public void optionalUpdateCanBePutOff() throws Exception {
        // Raises the server's version above 1.0 without marking it forced.
        rule.server.find("apps", "apkType", "C").addProperty("versionNum", "1.0.1");
        LoginActivity login = form("13800000001", "123456");
        AlertDialog notice = notice();
        assertEquals("1.修复已知问题", dialogText());
        // The negative button puts the update off, and login then goes through.
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        login.findViewById(R.id.login_bt_login).performClick();
        assertTrue(App.next(login) instanceof MainActivity);
    }

    @Test
    public void forcedUpdateBlocksLogin() throws Exception {
        rule.server.find("apps", "apkType", "C").addProperty("versionNum", "1.2");
        rule.server.find("apps", "apkType", "C").addProperty("forcedUpdate", "Y");
        LoginActivity login = form("13800000001", "123456");
        AlertDialog notice = notice();
        assertFalse(shadowOf(notice).isCancelable());
        // The notice cannot be cancelled, so it is dismissed in code to reach the login button
        // behind it.
        notice.dismiss();
        login.findViewById(R.id.login_bt_login).performClick();
        // The tap brings a dialog back up, and the empty token table shows that no login reached
        // the server.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        App.waitFor(() -> true);
        assertTrue(rule.server.tokens.isEmpty());
    }

    /** The "new version" notice, once the version check has answered. */
    private static AlertDialog notice() throws Exception {
        // Waits until some dialog exists; the cast throws if the latest dialog is not an
        // AlertDialog.
        App.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return (AlertDialog) dialog;
    }
}

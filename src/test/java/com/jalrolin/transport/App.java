package com.jalrolin.transport;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jalrolin.transport.login.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app's screens in tests the way a user reaches them. */
public class App {
    /** Runs the main looper until the condition holds (network replies come back on other threads); at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until the activity starts another one, opens that one and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
        return (T) open(screen, started[0]);
    }

    /** Logs in from the launcher with the given phone and password; returns the screen the login opens. */
    public static <T extends Activity> T login(String mobile, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        waitFor(() -> true);
        ((EditText) login.findViewById(R.id.login_et_userName)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_et_password)).setText(password);
        login.findViewById(R.id.login_bt_login).performClick();
        T next = next(login);
        assertNotNull(next);
        return next;
    }
}

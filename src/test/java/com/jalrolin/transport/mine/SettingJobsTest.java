/*
 * Robolectric tests that log a seeded user in, reach the settings screen or the new-user guide
 * through the mine tab helpers, and check what those screens show and do against the local server
 * held by ServerRule. The voice test drives the SwitchView through the toggle helper, which lays
 * the switch out, draws it and sends a tap, then reads both the switch and the state VoiceUtils
 * reports. The web-page tests build the expected address from the system property
 * ServerAddress.PROPERTY and make a real HTTP request to confirm the server answers there. Other
 * tests check server tokens on log out, state restored from a parcelled Bundle, and native drawing
 * after a resize.
 */
package com.jalrolin.transport.mine;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.example.partvoice.utils.VoiceUtils;
import com.jalrolin.transport.App;
import com.jalrolin.transport.R;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.login.activity.LoginActivity;
import com.jalrolin.transport.mine.activity.NewUserReadActivity;
import com.jalrolin.transport.mine.activity.SettingActivity;
import com.jalrolin.transport.mine.activity.WebViewActivity;
import com.jalrolin.transport.utils.net.ServerAddress;
import com.jalrolin.view.SwitchView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;

import static com.jalrolin.transport.App.dialogText;
import static com.jalrolin.transport.mine.MineJobsTest.mine;
import static com.jalrolin.transport.mine.MineJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 and 10: settings (voice prompts, about page, log out) and the new-user guide. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    /**
     * Each test gets the rule's server; the log-out test reads its tokens map to see the session
     * end.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void voiceGoesOffOnlyWhenConfirmedAndOnAtOnce() throws Exception {
        SettingActivity settings = tap(mine(App.login("13800000001", "123456")), R.id.ll_setting);
        SwitchView voice = settings.findViewById(R.id.switch_view);
        assertTrue(voice.isOpened());

        // Turning voice off asks first; the negative button must leave both the switch and the
        // stored voice state on.
        toggle(voice);
        assertEquals("关闭后您将无法收到语音提示,是否关闭", dialogText());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets any work the button click posts to the main thread run before the switch is read.
        ShadowLooper.idleMainLooper();
        assertTrue(voice.isOpened());
        assertTrue(VoiceUtils.getVoiceState(settings));

        // Confirming with the positive button turns both the switch and the stored state off.
        toggle(voice);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(voice.isOpened());
        assertFalse(VoiceUtils.getVoiceState(settings));

        // Turning it back on shows no dialog, so the state changes within toggle alone.
        toggle(voice);
        assertTrue(voice.isOpened());
        assertTrue(VoiceUtils.getVoiceState(settings));
    }

    @Test
    public void aboutPageLoadsFromThisMachine() throws Exception {
        SettingActivity settings = tap(mine(App.login("13800000001", "123456")), R.id.ll_setting);
        settings.findViewById(R.id.rl_about_us).performClick();
        WebViewActivity about = App.next(settings);
        String url = shadowOf((WebView) about.findViewById(R.id.my_web)).getLastLoadedUrl();
        assertEquals(System.getProperty(ServerAddress.PROPERTY) + "/dazong/aboutus.html", url);
        // A real request to the address the page loaded; 200 shows the test server serves the page
        // at that path.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void logOutEndsTheSessionAndReturnsToLogin() throws Exception {
        SettingActivity settings = tap(mine(App.login("13800000001", "123456")), R.id.ll_setting);
        // One token exists right after login; log out must both open LoginActivity and leave the
        // server with none.
        assertEquals(1, rule.server.tokens.size());
        settings.findViewById(R.id.bt_exit).performClick();
        assertTrue(App.next(settings) instanceof LoginActivity);
        assertTrue(rule.server.tokens.isEmpty());
    }

    @Test
    public void newUserGuideShowsItsPictureFromThisMachine() throws Exception {
        NewUserReadActivity guide = tap(mine(App.login("13800000001", "123456")), R.id.rl_new_read);
        // The guide is loaded as HTML data, so the picture's address is checked inside that text
        // rather than as a loaded URL.
        String html = shadowOf((WebView) guide.findViewById(R.id.my_web)).getLastLoadData().data;
        assertTrue(html, html.contains("src=\"" + System.getProperty(ServerAddress.PROPERTY)
                + "/app/data/attach/novice_guidance_img/novice_carrier.jpg\""));
        // No address in the 203.0.113. range may remain in the page.
        assertFalse(html.contains("203.0.113."));
        URL picture = new URL(System.getProperty(ServerAddress.PROPERTY) + "/app/data/attach/novice_guidance_img/novice_carrier.jpg");
        assertEquals(200, ((HttpURLConnection) picture.openConnection()).getResponseCode());
    }

    @Test
    public void settingsComeBackFromTheStateSavedWhenTheAppWasKilled() throws Exception {
        Bundle saved = new Bundle();
        Robolectric.buildActivity(SettingActivity.class).setup().saveInstanceState(saved);
        // Writing the Bundle through a Parcel and reading it back puts every saved value through
        // serialization; setDataPosition(0) rewinds so readBundle starts at the written data.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        parcel.setDataPosition(0);
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class)
                .setup(parcel.readBundle(getClass().getClassLoader())).get();
        assertTrue(((SwitchView) again.findViewById(R.id.switch_view)).isOpened());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void voiceSwitchDrawsOnlyItsNewTrackAfterAResize() {
        SwitchView voice = App.open(SettingActivity.class, null).findViewById(R.id.switch_view);
        // The first layout gives the switch a larger size, so the second one is a real resize to
        // 48x28.
        voice.layout(0, 0, 96, 56);
        voice.layout(0, 0, 48, 28);
        // NATIVE graphics mode makes draw fill real pixels, and a bitmap exactly the new size lets
        // the checked pixel catch anything drawn at the old size.
        Bitmap picture = Bitmap.createBitmap(48, 28, Bitmap.Config.ARGB_8888);
        voice.draw(new Canvas(picture));
        // Below the 48x28 track's bottom edge (at 25.5) and left of the ball's shadow.
        assertEquals(0, Color.alpha(picture.getPixel(2, 27)));
    }

    /** A finger's tap on the switch, once the frames of its last move are drawn. */
    private static void toggle(SwitchView view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888));
        // A 120x60 layout gives the switch a size so it can draw and so the touch at (1, 1) falls
        // inside it.
        view.layout(0, 0, 120, 60);
        // Twelve draws step the switch past any animation still running from an earlier toggle.
        for (int frame = 0; frame < 12; frame++) {
            view.draw(canvas);
        }
        long now = SystemClock.uptimeMillis();
        // DOWN and UP share one down time and sit 50 ms apart at (1, 1); idling the main looper
        // then runs what the tap posted, such as showing the confirm dialog.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }
}

/*
 * Boots the application under Robolectric with native graphics while ServerRule serves the backend
 * on a local port. It opens the launcher LoginActivity and checks that its visible texts include
 * the login label 登录. It then lays the window out at a fixed 1080x1920 size, draws it into a
 * bitmap and writes that as a PNG, printing both the texts and the file path. collectTexts walks
 * the view tree depth-first to gather every visible, non-empty text.
 */
package com.jalrolin.transport;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.partpush.PushUtils;
import com.jalrolin.transport.base.MyApplication;
import com.jalrolin.transport.login.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Starts the app as a user would: MyApplication, then the launcher (LoginActivity), against the backend
 * stand-in. Prints the texts the screen shows and saves a picture of it to target/start.png.
 * The README's start command runs this test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void appStartsOnItsLoginScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertFalse(PushUtils.getRegistrationID(RuntimeEnvironment.getApplication()).isEmpty());

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Fifty rounds of idling the main looper with 20 ms sleeps give about one second for
        // replies handled on other threads to be posted back and applied before the screen is
        // read.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The decor view is the root of the whole window, so texts from the action bar and any
        // other window decoration are gathered as well.
        View root = login.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen " + login.getClass().getSimpleName() + " shows: " + texts);
        assertTrue(texts.toString(), texts.contains("登录"));

        // An explicit measure and layout at a fixed size gives the decor view real bounds to draw
        // into; the bitmap below uses the same 1080x1920 so the picture matches the layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // mkdirs creates the target directory when it is absent, since FileOutputStream cannot
        // create missing parent directories.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden or gone view is skipped together with its whole subtree, so only text a user
        // could see is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out, and a parent's text is added before its children's, giving
        // the list in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

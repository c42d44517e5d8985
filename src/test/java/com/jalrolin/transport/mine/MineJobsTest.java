/*
 * Robolectric tests for the Mine tab itself: the user header, uploading a new avatar, keeping the
 * old avatar when the session has expired, the update check and the customer-service dial. Server
 * state (members, files, apps, settings, tokens) is read and changed through ServerRule between
 * taps to steer each answer. The static helpers mine, tap and jpeg are shared with the other Mine
 * test classes, and tap depends on mine having opened the tab first.
 */
package com.jalrolin.transport.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.jalrolin.transport.App;
import com.jalrolin.transport.R;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.base.MainActivity;
import com.jalrolin.transport.mine.fragment.MineFragment;
import com.jalrolin.transport.utils.UserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import javax.imageio.ImageIO;

import www.my.myselector.selector.ImageSelector;

import static com.jalrolin.transport.App.dialogText;
import static com.jalrolin.transport.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 13: the Mine tab's header and avatar, the update check and the customer-service call. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void mineTabShowsTheUserAndTakesANewAvatar() throws Exception {
        MineFragment mine = mine(App.login("13800000001", "123456"));
        assertEquals("王建国", text(mine.getActivity(), R.id.tv_name));
        assertEquals("ID:13800000001", text(mine.getActivity(), R.id.tv_user_name));

        // Queues the path of a generated JPEG as the picked image, so the avatar tap goes straight
        // to upload without a real picker.
        ImageSelector.setPicked(Collections.singletonList(photo("me.jpg")));
        mine.getView().findViewById(R.id.iv_user_photo).performClick();
        JsonObject member = rule.server.find("members", "memberId", "M1001");
        // The member's thumb starts empty on the server and becomes the stored file's key once the
        // upload is saved.
        App.waitFor(() -> !member.get("memberPhotoThumb").getAsString().isEmpty());
        String thumb = member.get("memberPhotoThumb").getAsString();
        assertTrue(rule.server.files.containsKey(thumb));
        // The locally cached user must end up with a URL ending in "/dazong/" plus that key, and
        // the image view must then load a drawable.
        App.waitFor(() -> UserUtils.getInstance().getUser().getMemberPhotoThumb().endsWith("/dazong/" + thumb));
        ImageView photo = mine.getView().findViewById(R.id.iv_user_photo);
        App.waitFor(() -> photo.getDrawable() != null);
    }

    @Test
    public void anExpiredSessionKeepsTheOldAvatar() throws Exception {
        MineFragment mine = mine(App.login("13800000001", "123456"));
        rule.server.tokens.clear();
        // Counts stored files before the tap so the test can prove no upload was kept once the
        // session was rejected.
        int files = rule.server.files.size();
        ImageSelector.setPicked(Collections.singletonList(photo("me.jpg")));
        mine.getView().findViewById(R.id.iv_user_photo).performClick();
        App.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", rule.server.find("members", "memberId", "M1001").get("memberPhotoThumb").getAsString());
        assertEquals(files, rule.server.files.size());
    }

    @Test
    public void updateCheckAndCustomerServiceAnswerFromTheServer() throws Exception {
        MineFragment mine = mine(App.login("13800000001", "123456"));
        mine.getView().findViewById(R.id.ll_update).performClick();
        // With the server's version unchanged, the check ends in a toast rather than a dialog.
        App.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // Raising the "C" app record's version to 1.1, with a log, makes the next check answer
        // with a dialog showing that log.
        rule.server.find("apps", "apkType", "C").addProperty("versionNum", "1.1");
        rule.server.find("apps", "apkType", "C").addProperty("versionLog", "1.新增完成运单筛选");
        Dialog before = ShadowDialog.getLatestDialog();
        mine.getView().findViewById(R.id.ll_update).performClick();
        App.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        assertEquals("1.新增完成运单筛选", dialogText());

        rule.server.db.getAsJsonObject("settings").addProperty("serviceTel", "400-800-5678");
        mine.getView().findViewById(R.id.ll_call).performClick();
        // A one-slot array lets the polling lambda keep the intent, since a lambda cannot assign a
        // local variable.
        Intent[] dial = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the result must be kept on the
        // poll that first sees it.
        App.waitFor(() -> (dial[0] = shadowOf(mine.getActivity()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
        assertEquals("tel:400-800-5678", dial[0].getDataString());
    }

    // ---------------- helpers ----------------

    /** Taps the 我的 tab and returns its fragment. */
    static MineFragment mine(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.ll_buttom_bar)).getChildAt(3).performClick();
        // Idling the main looper commits the fragment switch so the MineFragment is in the
        // manager's list.
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return (MineFragment) fragment;
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** Taps a row of the Mine tab and opens the screen it starts. */
    static <T extends Activity> T tap(MineFragment mine, int row) throws Exception {
        mine.getView().findViewById(row).performClick();
        // App.next is handed the hosting activity, because the row's click starts its screen from
        // there.
        return App.next(mine.getActivity());
    }

    /** A small real JPEG in the test's folder. */
    private String photo(String name) throws Exception {
        // TemporaryFolder deletes the file after the test.
        File file = folder.newFile(name);
        Files.write(file.toPath(), jpeg());
        return file.getAbsolutePath();
    }

    static byte[] jpeg() throws Exception {
        // A 64×64 RGB image with a filled oval gives the encoder real content.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillOval(8, 8, 48, 48);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ImageIO.write returns false when no "jpg" writer is found, so the assertion stops the
        // test instead of handing on an empty array.
        assertTrue(ImageIO.write(image, "jpg", out));
        return out.toByteArray();
    }
}

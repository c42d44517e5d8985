/*
 * Drives the real-name flows through Robolectric against the server held by ServerRule: log in,
 * choose company or individual, fill the form, attach generated JPEG photos through the picker,
 * and check the member record the server stored. Review results come by push: the test calls
 * JPushReceiver directly with a message intent, then follows the activity the app opens next.
 * Before some pushes the test edits the server's member record, so that the app reads those values
 * back. The last two tests open the forms without logging in and check the message that each
 * invalid entry produces.
 */
package com.jalrolin.transport.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalrolin.transport.App;
import com.jalrolin.transport.R;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.base.MainActivity;
import com.jalrolin.transport.login.activity.ApproveCompanyInfoActivity;
import com.jalrolin.transport.login.activity.ApproveCompanyInfoDownActivity;
import com.jalrolin.transport.login.activity.ApprovePersonalInfoActivity;
import com.jalrolin.transport.login.activity.ApprovePersonalInfoDownActivity;
import com.jalrolin.transport.login.activity.ApproveStateActivity;
import com.jalrolin.transport.login.activity.ChoiceRoleActivity;
import com.jalrolin.transport.receiver.JPushReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import server.Accounts;
import www.my.myselector.selector.ImageSelector;

import static com.jalrolin.transport.App.dialogText;
import static com.jalrolin.transport.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 4 and 5: the real-name form (company or individual), its review result by push, and resubmission. */
@RunWith(RobolectricTestRunner.class)
public class RealNameJobsTest {
    /**
     * JUnit builds a new instance of the class for each test method, so each test gets its own
     * ServerRule, and table edits do not carry over between tests.
     */
    @Rule
    public ServerRule rule = new ServerRule();
    /**
     * Holds the generated photos; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void companySubmitsAndIsPassedByPush() throws Exception {
        ChoiceRoleActivity choice = App.login("13800000003", "123456");
        choice.findViewById(R.id.ll_company).performClick();
        ApproveCompanyInfoActivity form = App.next(choice);
        companyFields(form, "91140100MA0K13579K");
        pick(form, R.id.iv_licences, photo("licence.jpg"));
        form.findViewById(R.id.btn_next).performClick();
        ApproveStateActivity waiting = App.next(form);

        // The submission reached the server before any review: the record holds state B and the
        // typed company name, and a thumbnail is stored under the key Accounts.thumb derives from
        // certFile.
        JsonObject member = rule.server.find("members", "memberId", "M1003");
        assertEquals("B", member.get("certState").getAsString());
        assertEquals("恒安煤炭运销公司", member.get("certName").getAsString());
        assertTrue(rule.server.files.containsKey(Accounts.thumb(member.get("certFile").getAsString())));
        // The passed result reaches the waiting screen only through this push, which must open the
        // main screen and show its toast.
        push("realName_passed_C");
        assertTrue(App.next(waiting) instanceof MainActivity);
        assertTrue(ShadowToast.showedToast("审核通过"));
    }

    @Test
    public void individualSubmitsAndRejectionOpensTheResubmissionForm() throws Exception {
        ChoiceRoleActivity choice = App.login("13800000003", "123456");
        choice.findViewById(R.id.ll_personal).performClick();
        ApprovePersonalInfoActivity form = App.next(choice);
        personalFields(form, "140105198506120021");
        pick(form, R.id.iv_card_face, photo("face.jpg"));
        pick(form, R.id.iv_card_back, photo("back.jpg"));
        form.findViewById(R.id.btn_next).performClick();
        ApproveStateActivity waiting = App.next(form);
        // The login's loading dialog, still up under the role choice, went when the form showed its own.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing() && shown.findViewById(com.jalrolin.utils.R.id.id_tv_loading_dialog_text) != null);
        }

        JsonObject member = rule.server.find("members", "memberId", "M1003");
        assertEquals("P", member.get("certType").getAsString());
        // The rejection and its remark are written straight into the server record before the
        // push, so the resubmission form and its dialog must show what the app reads back from
        // there.
        member.addProperty("certState", "R");
        member.addProperty("auditState", "R");
        member.addProperty("auditRemark", "身份证照片模糊");
        push("realName_unpassed_C");
        ApprovePersonalInfoDownActivity again = App.next(waiting);
        // The ID number typed on the first form comes back on the resubmission form.
        assertEquals("140105198506120021", text(again, R.id.et_card_number));
        assertEquals("身份证照片模糊", dialogText());
    }

    @Test
    public void rejectedCompanyResubmitsWithANewPhoto() throws Exception {
        // For this account, the login itself lands on the company resubmission form, with the
        // stored remark in a dialog and the company name already filled in.
        ApproveCompanyInfoDownActivity form = App.login("13800000005", "123456");
        assertEquals("营业执照照片不清晰，请重新上传", dialogText());
        assertEquals("晋中顺达物流有限公司", text(form, R.id.et_1));
        pick(form, R.id.iv_licences, photo("licence.jpg"));
        form.findViewById(R.id.btn_next).performClick();

        assertTrue(App.next(form) instanceof ApproveStateActivity);
        JsonObject member = rule.server.find("members", "memberId", "M1005");
        // Resubmitting sets auditState to A, and the new photo's thumbnail is stored under the
        // record's certThumb key.
        assertEquals("A", member.get("auditState").getAsString());
        assertTrue(rule.server.files.containsKey(member.get("certThumb").getAsString()));
    }

    @Test
    public void rejectedIndividualResubmitsKeepingStoredPhotos() throws Exception {
        ApprovePersonalInfoDownActivity form = App.login("13800000006", "123456");
        assertEquals("赵红梅", text(form, R.id.et_3));
        // No photo is picked, so the stored ID photo must be kept: idcardpositiveFile still reads
        // F0601 afterwards.
        form.findViewById(R.id.btn_next).performClick();

        assertTrue(App.next(form) instanceof ApproveStateActivity);
        JsonObject member = rule.server.find("members", "memberId", "M1006");
        assertEquals("A", member.get("auditState").getAsString());
        assertEquals("F0601", member.get("idcardpositiveFile").getAsString());
    }

    @Test
    public void companyFormChecksShowTheirMessages() throws Exception {
        // Opened with no intent and no login, so only the form's own checks can answer.
        ApproveCompanyInfoActivity form = App.open(ApproveCompanyInfoActivity.class, null);
        // This number has 14 characters, one short of the 15 the toast asks for.
        companyFields(form, "91140100MA0K13");
        form.findViewById(R.id.btn_next).performClick();
        assertEquals("营业执照号不能少于15位", ShadowToast.getTextOfLatestToast());
        // Nineteen characters: the field keeps the first 18 and toasts at once, with no tap on
        // next.
        type(form, R.id.et_2, "91140100MA0K13579KX");
        assertEquals("91140100MA0K13579K", text(form, R.id.et_2));
        assertEquals("营业执照号不能超过18位", ShadowToast.getTextOfLatestToast());
        companyFields(form, "91140100MA0K13579K");
        form.findViewById(R.id.btn_next).performClick();
        // With every field valid but no licence photo picked, the check moves on to the photo and
        // reports it in a dialog, not a toast.
        assertEquals("请选择有效许可证照片", dialogText());
    }

    @Test
    public void personalFormChecksShowTheirMessages() throws Exception {
        ApprovePersonalInfoActivity form = App.open(ApprovePersonalInfoActivity.class, null);
        // Differs from the accepted number only in its last digit, and is refused.
        personalFields(form, "140105198506120022");
        form.findViewById(R.id.btn_next).performClick();
        assertEquals("请填写正确的身份证号", ShadowToast.getTextOfLatestToast());
        personalFields(form, "140105198506120021");
        pick(form, R.id.iv_card_face, photo("face.jpg"));
        // Only the front photo is picked, so the missing back photo is what gets reported.
        form.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择有效身份证背面照片", dialogText());
    }

    /**
     * Fills the four company fields; only the licence number changes between tests.
     */
    private static void companyFields(Activity form, String licenceNo) {
        type(form, R.id.et_1, "恒安煤炭运销公司");
        type(form, R.id.et_2, licenceNo);
        type(form, R.id.et_3, "周海涛");
        type(form, R.id.et_4, "13800000003");
    }

    private static void personalFields(Activity form, String idNo) {
        type(form, R.id.et_3, "孙丽");
        type(form, R.id.et_4, "13800000003");
        type(form, R.id.et_card_number, idNo);
    }

    /**
     * setText runs the field's text watchers as typing would, which the 18-character cut relies
     * on.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A small real JPEG in the test's folder. */
    private String photo(String name) throws Exception {
        // A 64 by 48 RGB image with a filled rectangle, so the JPEG has real content.
        // folder.newFile throws if the name already exists, so each name can be used only once per
        // test.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(8, 8, 32, 24);
        File file = folder.newFile(name);
        ImageIO.write(image, "jpg", file);
        return file.getAbsolutePath();
    }

    /** Taps the photo slot; the picker hands back the given file. */
    private static void pick(Activity form, int slot, String path) throws Exception {
        // The picked path has to be set before the click that opens the picker.
        ImageSelector.setPicked(Collections.singletonList(path));
        form.findViewById(slot).performClick();
        App.waitFor(() -> true);
    }

    /** The real-name result as JPush delivers it to the app's receiver. */
    private static void push(String htmlName) {
        // The extra is a JSON object whose htmlName names the result; onReceive is called directly
        // with the application context instead of through a broadcast.
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", "{\"htmlName\":\"" + htmlName + "\",\"demindId\":\"\"}");
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }
}

package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Accounts and common routes: SMS codes (the SMS gateway is this process's stdout), register, log in,
 * forgotten password, log out, settings, version check, image upload, real-name record and its submission,
 * changing the member's mobile (a code to the old number gives a change token, then a code to the new one).
 */
public class Accounts {
    /** The app encrypts passwords with AES/CBC/PKCS5Padding under this key and IV, Base64-encoded. */
    private static final String KEY = "YOUR_AES_KEY_16B";
    private static final String IV = "YOUR_AES_IV_16BY";
    public static final String SMS_REGISTER = "A";
    public static final String SMS_FIND_PASSWORD = "B";
    public static final String SMS_CHANGE_OLD = "C";
    public static final String SMS_CHANGE_NEW = "D";

    private final Server server;
    private final SecureRandom random = new SecureRandom();
    /** type + mobile -> code last sent */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** password-reset token -> memberId */
    private final Map<String, String> resetTokens = new HashMap<>();
    /** mobile-change token -> memberId */
    private final Map<String, String> changeTokens = new HashMap<>();

    Accounts(Server server) {
        this.server = server;
        server.route("account/sendSms", this::sendSms);
        server.route("account/register", this::register);
        server.route("account/login", this::login);
        server.route("account/retrieveCheck", this::retrieveCheck);
        server.route("account/retrievePwd", this::retrievePwd);
        server.route("account/logout", r -> {
            server.tokens.remove(r.get("token"));
            return Server.ok(null, "已退出登录");
        });
        server.route("getSetting", r -> Server.ok(server.db.get("settings"), "获取成功"));
        server.route("app/getAndroid", this::version);
        server.route("uploadImage", this::uploadImage);
        server.route("baseinfo/getRealname", this::getRealname);
        server.route("baseinfo/submitRealname", this::submitRealname);
        server.route("baseinfo/sendChangeSms", this::sendChangeSms);
        server.route("baseinfo/changeMobileCheck", this::changeMobileCheck);
        server.route("baseinfo/changeMobile", this::changeMobile);
    }

    /** The app's encrypted password in plain text, or null when it does not decrypt. */
    public static String decrypt(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.US_ASCII)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** True when code is the last one sent to mobile for this type; a code is used once. */
    public boolean checkSmsCode(String type, String mobile, String code) {
        return !code.isEmpty() && code.equals(smsCodes.get(type + mobile)) && smsCodes.remove(type + mobile) != null;
    }

    /** The code last sent to mobile for this type (what the phone shows), or null. */
    public String sentCode(String type, String mobile) {
        return smsCodes.get(type + mobile);
    }

    private JsonObject sendSms(Server.Request r) {
        String type = r.get("type");
        String mobile = r.get("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw Server.fail("请输入正确的手机号");
        }
        JsonObject member = server.find("members", "mobile", mobile);
        if (SMS_REGISTER.equals(type) && member != null) {
            throw new Server.Failure(Server.USER_EXIST, "该手机号已注册");
        }
        if (!SMS_REGISTER.equals(type) && member == null) {
            throw Server.fail("该手机号未注册");
        }
        return send(type, mobile);
    }

    private JsonObject send(String type, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(type + mobile, code);
        System.out.println("SMS to " + mobile + ": 验证码 " + code);
        return Server.ok(null, "验证码已发送");
    }

    private JsonObject register(Server.Request r) {
        String mobile = r.get("mobile");
        if (server.find("members", "mobile", mobile) != null) {
            throw new Server.Failure(Server.USER_EXIST, "该手机号已注册");
        }
        if (!checkSmsCode(SMS_REGISTER, mobile, r.get("smsCode"))) {
            throw Server.fail("验证码错误");
        }
        String password = decrypt(r.get("password"));
        if (password == null || password.length() < 6) {
            throw Server.fail("密码不能少于6位");
        }
        JsonObject member = new JsonObject();
        member.addProperty("memberId", server.nextId("M"));
        member.addProperty("mobile", mobile);
        member.addProperty("password", password);
        member.addProperty("accountType", r.get("accountType"));
        member.addProperty("registerId", r.get("registerId"));
        member.addProperty("certState", "A");
        member.addProperty("contactName", "");
        member.addProperty("memberPhotoThumb", "");
        server.table("members").add(member);
        return Server.ok(Server.pick(member, "memberId", "mobile"), "注册成功");
    }

    private JsonObject login(Server.Request r) {
        JsonObject member = server.find("members", "mobile", r.get("mobile"));
        if (member == null || !member.get("password").getAsString().equals(decrypt(r.get("password")))) {
            throw Server.fail("账号或密码错误");
        }
        if (!member.get("accountType").getAsString().equals(r.get("accountType"))) {
            throw Server.fail("账号类型不符");
        }
        member.addProperty("registerId", r.get("registerId"));
        JsonObject data = Server.pick(member, "memberId", "role", "certState", "certType", "certName",
                "contactName", "memberPhotoThumb");
        data.addProperty("token", token(server.tokens, member));
        return Server.ok(data, "登录成功");
    }

    /** A new random token, kept in tokens for the member. */
    private static String token(Map<String, String> tokens, JsonObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, member.get("memberId").getAsString());
        return token;
    }

    private JsonObject retrieveCheck(Server.Request r) {
        JsonObject member = server.find("members", "mobile", r.get("mobile"));
        if (member == null || !checkSmsCode(SMS_FIND_PASSWORD, r.get("mobile"), r.get("smsCode"))) {
            throw Server.fail("验证码错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", token(resetTokens, member));
        return Server.ok(data, "验证成功");
    }

    private JsonObject retrievePwd(Server.Request r) {
        String memberId = resetTokens.get(r.get("token"));
        if (memberId == null) {
            throw Server.fail("验证已失效，请重新获取验证码");
        }
        String password = decrypt(r.get("password"));
        if (password == null || password.length() < 6) {
            throw Server.fail("密码不能少于6位");
        }
        resetTokens.remove(r.get("token"));
        server.find("members", "memberId", memberId).addProperty("password", password);
        return Server.ok(null, "密码重置成功");
    }

    /** Type C sends to the member's own mobile, any other type (D) to a new one no member has. */
    private JsonObject sendChangeSms(Server.Request r) {
        JsonObject member = server.member(r);
        String mobile = r.get("mobile");
        boolean old = SMS_CHANGE_OLD.equals(r.get("type"));
        if (old && !mobile.equals(member.get("mobile").getAsString())) {
            throw Server.fail("手机号与当前账号不符");
        }
        if (!old && !mobile.matches("1\\d{10}")) {
            throw Server.fail("请输入正确的手机号");
        }
        if (!old && server.find("members", "mobile", mobile) != null) {
            throw Server.fail("该手机号已注册");
        }
        return send(old ? SMS_CHANGE_OLD : SMS_CHANGE_NEW, mobile);
    }

    /** The code sent to the member's own mobile gives a change token tied to the member. */
    private JsonObject changeMobileCheck(Server.Request r) {
        JsonObject member = server.member(r);
        if (!checkSmsCode(SMS_CHANGE_OLD, member.get("mobile").getAsString(), r.get("smsCode"))) {
            throw Server.fail("验证码错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", token(changeTokens, member));
        return Server.ok(data, "验证成功");
    }

    /** With the member's change token and the code sent to the new mobile, the member logs in with that mobile. */
    private JsonObject changeMobile(Server.Request r) {
        JsonObject member = server.member(r);
        String mobile = r.get("mobile");
        if (!member.get("memberId").getAsString().equals(changeTokens.get(r.get("changeToken")))) {
            throw Server.fail("验证已失效，请重新验证原手机号");
        }
        if (server.find("members", "mobile", mobile) != null) {
            throw Server.fail("该手机号已注册");
        }
        if (!checkSmsCode(SMS_CHANGE_NEW, mobile, r.get("smsCode"))) {
            throw Server.fail("验证码错误");
        }
        changeTokens.remove(r.get("changeToken"));
        member.addProperty("mobile", mobile);
        return Server.ok(null, "手机号修改成功");
    }

    private JsonObject version(Server.Request r) {
        JsonObject app = server.find("apps", "apkType", r.get("apkType"));
        if (app == null) {
            throw Server.fail("暂无版本信息");
        }
        return Server.ok(app, "获取成功");
    }

    /** Keeps each uploaded file under "upload/ID.jpg" and answers the first file's id. */
    private JsonObject uploadImage(Server.Request r) {
        server.member(r);
        String first = null;
        for (List<byte[]> parts : r.files.values()) {
            for (byte[] bytes : parts) {
                String fileId = server.nextId("F");
                server.files.put(thumb(fileId), bytes);
                first = first == null ? fileId : first;
            }
        }
        if (first == null) {
            throw Server.fail("请选择图片");
        }
        JsonObject data = new JsonObject();
        data.addProperty("fileId", first);
        return Server.ok(data, "上传成功");
    }

    /** The member's real-name record; auditState A = in review, R = rejected (auditRemark says why), P = passed. */
    private JsonObject getRealname(Server.Request r) {
        JsonObject member = server.member(r);
        return Server.ok(Server.pick(member, "memberId", "mobile", "accountType", "certType", "auditState", "auditRemark",
                "certName", "certNo", "contactName", "telephone", "fixedTelephone", "certFile", "certThumb",
                "idcardpositiveFile", "idcardpositiveThumb", "idcardreverseFile", "idcardreverseThumb", "transportFile",
                "transportThumb"), "获取成功");
    }

    /** A company (E: certName, certNo, certFile) or individual (P: certNo, two ID photos) record goes to review. */
    private JsonObject submitRealname(Server.Request r) {
        JsonObject member = server.member(r);
        String type = r.get("certType");
        if (!"A".equals(member.get("certState").getAsString()) && !"R".equals(member.get("certState").getAsString())) {
            throw Server.fail("实名认证已提交，请勿重复提交");
        }
        if (r.get("contactName").isEmpty() || !r.get("telephone").matches("1\\d{10}")) {
            throw Server.fail("请填写联系人姓名和正确的手机号");
        }
        String[] files;
        if ("E".equals(type)) {
            if (r.get("certName").isEmpty() || !r.get("certNo").matches("[0-9A-Z]{15,18}")) {
                throw Server.fail("请填写企业名称和正确的营业执照号");
            }
            files = new String[]{"certFile"};
            member.addProperty("certName", r.get("certName"));
            member.addProperty("fixedTelephone", r.get("fixedTelephone"));
        } else if ("P".equals(type)) {
            if (!r.get("certNo").matches("\\d{17}[0-9X]")) {
                throw Server.fail("请填写正确的身份证号");
            }
            files = new String[]{"idcardpositiveFile", "idcardreverseFile"};
            member.addProperty("certName", r.get("contactName"));
        } else {
            throw Server.fail("认证类型错误");
        }
        for (String file : files) {
            String id = r.get(file);
            boolean known = server.files.containsKey(thumb(id)) || member.has(file) && id.equals(member.get(file).getAsString());
            if (id.isEmpty() || !known) {
                throw Server.fail("请上传证件照片");
            }
            member.addProperty(file, id);
            member.addProperty(file.replace("File", "Thumb"), thumb(id));
        }
        member.addProperty("certType", type);
        member.addProperty("certNo", r.get("certNo"));
        member.addProperty("contactName", r.get("contactName"));
        member.addProperty("telephone", r.get("telephone"));
        member.addProperty("certState", "B");
        member.addProperty("auditState", "A");
        member.addProperty("auditRemark", "");
        return Server.ok(null, "提交成功，请等待审核");
    }

    /** The image path (relative to the image base the app prefixes) of an uploaded file. */
    public static String thumb(String fileId) {
        return "upload/" + fileId + ".jpg";
    }
}

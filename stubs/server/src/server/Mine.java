package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Mine tab routes: base info, avatar, real-name records, phone number, messages, completed waybills.
 * The member's messages stand in table pushes (unread until the member opens one). Real-name records, settings,
 * version, upload, log out and the phone number change (it uses the SMS codes) are in Accounts; completed waybills
 * and their details in Orders.
 */
public class Mine {
    private final Server server;

    Mine(Server server) {
        this.server = server;
        server.route("baseinfo/getBaseinfo", r -> {
            // this reply's certNo is the company's name (BaseInfoCompanyActivity's 公司名称)
            JsonObject member = server.member(r);
            JsonObject info = Server.pick(member, "contactName", "telephone", "fixedTelephone");
            info.add("certNo", member.get("certName"));
            return Server.ok(info, "获取成功");
        });
        server.route("baseinfo/updateInforMation", this::updateInfo);
        server.route("MemberInfoV12Controller/updateMemberPhoto", this::updatePhoto);
        server.route("push/getPushList", this::pushList);
        server.route("push/updatePush", this::pushDetail);
    }

    private JsonObject updateInfo(Server.Request r) {
        JsonObject member = server.member(r);
        if (r.get("contactName").trim().isEmpty()) {
            throw Server.fail("联系人姓名不能为空");
        }
        if (!r.get("telephone").matches("1[3-9]\\d{9}")) {
            throw Server.fail("请输入正确手机号");
        }
        member.addProperty("contactName", r.get("contactName"));
        member.addProperty("telephone", r.get("telephone"));
        member.addProperty("fixedTelephone", r.get("fixedTelephone"));
        return Server.ok(null, "修改成功");
    }

    /** The portrait is an image uploaded before (uploadImage's fileId). */
    private JsonObject updatePhoto(Server.Request r) {
        JsonObject member = server.member(r);
        String fileId = r.get("memberPhotoFile");
        if (fileId.isEmpty() || !server.files.containsKey(Accounts.thumb(fileId))) {
            throw Server.fail("请先上传头像");
        }
        member.addProperty("memberPhotoFile", fileId);
        member.addProperty("memberPhotoThumb", Accounts.thumb(fileId));
        return Server.ok(Server.pick(member, "memberPhotoThumb"), "头像修改成功");
    }

    /** The member's messages, newest first, with the count of unread ones. */
    private JsonObject pushList(Server.Request r) {
        String memberId = server.member(r).get("memberId").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        int unread = 0;
        for (JsonElement element : server.table("pushes")) {
            JsonObject push = element.getAsJsonObject();
            if (memberId.equals(push.get("memberId").getAsString())) {
                rows.add(Server.pick(push, "memberPushId", "title", "content", "createTime", "unread"));
                unread += push.get("unread").getAsBoolean() ? 1 : 0;
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).reversed());
        JsonObject count = new JsonObject();
        count.addProperty("unReadPush", unread);
        JsonObject data = new JsonObject();
        data.add("unReadPushCount", count);
        data.add("pushData", Server.page(rows, r));
        return Server.ok(data, "获取成功");
    }

    /** One of the member's messages; opening it marks it read. */
    private JsonObject pushDetail(Server.Request r) {
        JsonObject member = server.member(r);
        JsonObject push = server.find("pushes", "memberPushId", r.get("memberPushId"));
        if (push == null || !push.get("memberId").equals(member.get("memberId"))) {
            throw Server.fail("该消息不存在");
        }
        push.addProperty("unread", false);
        JsonObject data = Server.pick(push, "title", "content");
        data.add("pushTime", push.get("createTime"));
        return Server.ok(data, "获取成功");
    }
}

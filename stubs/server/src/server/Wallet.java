package server;

import static server.Server.money;
import static server.Server.now;
import static server.Server.num;
import static server.Server.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallet routes: balance, withdrawal, recharge, account detail, withdrawal records, bank cards, passwords.
 * The money stands in the member's row (balance = drawAmounts + lockAmounts); bank cards in table bankCards (bank
 * names, icons and colours in table banks by bankType); the account statement in table walletBills (billType as
 * the app's AccountType: R recharge, E withdrawal, ...); withdrawals in table draws (dealState A in review, B paid,
 * R refused); recharge orders in table recharges (state A unpaid until the payment service reports back).
 */
public class Wallet {
    private final Server server;

    Wallet(Server server) {
        this.server = server;
        server.route("MemberInfoV12Controller/searchPayPwd", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("payPasswordState", text(server.member(r), "payPassword").isEmpty() ? "N" : "Y");
            return Server.ok(data, "获取成功");
        });
        server.route("MemberInfoV12Controller/updatePaypassword", this::updatePayPassword);
        server.route("MemberInfoV12Controller/forgetPaypassword", this::forgetPayPassword);
        server.route("baseinfo/updatePwd", this::updatePwd);
        server.route("bankcard/getBankcardList", r -> Server.ok(Server.page(cards(server.member(r)), r), "获取成功"));
        server.route("bankcard/deleteBankcard", r -> {
            server.table("bankCards").remove(card(server.member(r), r.get("cardId")));
            return Server.ok(null, "解绑成功");
        });
        server.route("bankcard/getBankList", r -> {
            server.member(r);
            return Server.ok(server.table("banks"), "获取成功");
        });
        server.route("bankcard/addBankcard", this::addCard);
        server.route("wallet/getBalance", r -> Server.ok(Server.pick(server.member(r), "balance", "drawAmounts", "lockAmounts"), "获取成功"));
        server.route("wallet/drawCash", this::drawCash);
        server.route("wallet/getBillList", r -> Server.ok(Server.page(mine(server.member(r), "walletBills"), r), "获取成功"));
        server.route("wallet/carrierVehicle_DrawList", r -> Server.ok(Server.page(mine(server.member(r), "draws"), r), "获取成功"));
        server.route("order/RechargeOrderDetails", this::billDetail);
        server.route("recharge/getOrderForWxpay", r -> recharge(r, true));
        server.route("recharge/getOrderForAlipay", r -> recharge(r, false));
    }

    /** A password the app sent (encrypted) in plain text; at least 6 characters. */
    private static String newPassword(String encrypted, String name) {
        String password = Accounts.decrypt(encrypted);
        if (password == null || password.length() < 6) {
            throw Server.fail(name + "不能少于6位");
        }
        return password;
    }

    /** Set (no pay password yet) or change (the old one must match). */
    private JsonObject updatePayPassword(Server.Request r) {
        JsonObject member = server.member(r);
        String old = text(member, "payPassword");
        if (!old.isEmpty() && !old.equals(Accounts.decrypt(r.get("OldPaypassword")))) {
            throw Server.fail("原支付密码错误");
        }
        member.addProperty("payPassword", newPassword(r.get("PayPassword"), "支付密码"));
        return Server.ok(null, old.isEmpty() ? "支付密码设置成功" : "支付密码修改成功");
    }

    /** A new pay password for the member's own mobile with the SMS code sent to it (type B). */
    private JsonObject forgetPayPassword(Server.Request r) {
        JsonObject member = server.member(r);
        if (!r.get("mobile").equals(text(member, "mobile"))) {
            throw Server.fail("手机号与当前账号不符");
        }
        if (!server.accounts.checkSmsCode(Accounts.SMS_FIND_PASSWORD, r.get("mobile"), r.get("smsCode"))) {
            throw Server.fail("验证码错误");
        }
        member.addProperty("payPassword", newPassword(r.get("PayPassword"), "支付密码"));
        return Server.ok(null, "支付密码修改成功");
    }

    private JsonObject updatePwd(Server.Request r) {
        JsonObject member = server.member(r);
        if (!text(member, "password").equals(Accounts.decrypt(r.get("oldPassword")))) {
            throw Server.fail("原密码错误");
        }
        member.addProperty("password", newPassword(r.get("password"), "密码"));
        return Server.ok(null, "密码修改成功");
    }

    /** The member's rows of a table, newest first. */
    private List<JsonObject> mine(JsonObject member, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : server.table(table)) {
            if (text(member, "memberId").equals(text(row.getAsJsonObject(), "memberId"))) {
                rows.add(0, row.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> text(b, "createTime").compareTo(text(a, "createTime")));
        return rows;
    }

    /** The member's bank cards with their bank's name, icon and colour and the number hidden but for its last 4 digits. */
    private List<JsonObject> cards(JsonObject member) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : server.table("bankCards")) {
            JsonObject card = row.getAsJsonObject();
            if (text(member, "memberId").equals(text(card, "memberId"))) {
                JsonObject out = card.deepCopy();
                JsonObject bank = server.find("banks", "bankType", text(card, "bankType"));
                for (String key : new String[]{"bankTypeName", "bankTypeIcon", "bankTypeColour"}) {
                    out.add(key, bank == null ? null : bank.get(key));
                }
                String no = text(card, "bankNo");
                out.addProperty("bankNoHind", "**** **** **** " + no.substring(Math.max(0, no.length() - 4)));
                rows.add(out);
            }
        }
        return rows;
    }

    /** Binds a card (holder custName, bank bankType) to the member; a card number bound already is refused. */
    private JsonObject addCard(Server.Request r) {
        JsonObject member = server.member(r);
        if (server.find("bankCards", "bankNo", r.get("bankNo")) != null) {
            throw Server.fail("该银行卡已绑定");
        }
        JsonObject card = new JsonObject();
        card.addProperty("cardId", server.nextId("K"));
        card.addProperty("memberId", text(member, "memberId"));
        for (String key : new String[]{"bankType", "bankNo", "custName", "idCard"}) {
            card.addProperty(key, r.get(key));
        }
        server.table("bankCards").add(card);
        return Server.ok(null, "绑定成功");
    }

    private JsonObject card(JsonObject member, String cardId) {
        JsonObject card = server.find("bankCards", "cardId", cardId);
        if (card == null || !text(member, "memberId").equals(text(card, "memberId"))) {
            throw Server.fail("银行卡不存在");
        }
        return card;
    }

    private JsonObject bill(JsonObject member, String billType, String billName, String amount, String key, String value) {
        JsonObject bill = new JsonObject();
        bill.addProperty("billId", server.nextId("B"));
        bill.addProperty("memberId", text(member, "memberId"));
        bill.addProperty("billType", billType);
        bill.addProperty("billName", billName);
        bill.addProperty("serialNumber", "LS" + System.currentTimeMillis());
        bill.addProperty("amount", amount);
        bill.addProperty("createTime", now());
        bill.addProperty(key, value);
        server.table("walletBills").add(bill);
        return bill;
    }

    /** The request's amount, 0 when it is no number. */
    private static double amount(Server.Request r) {
        try {
            return Double.parseDouble(r.get("amount"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Withdraws to one of the member's cards with the pay password, no more than drawAmounts; it stays in review (A). */
    private JsonObject drawCash(Server.Request r) {
        JsonObject member = server.member(r);
        if (text(member, "payPassword").isEmpty() || !text(member, "payPassword").equals(Accounts.decrypt(r.get("payPwd")))) {
            throw Server.fail("支付密码错误");
        }
        JsonObject card = card(member, r.get("cardId"));
        double amount = amount(r);
        if (amount <= 0) {
            throw Server.fail("提现金额不能小于0");
        }
        if (amount > num(member, "drawAmounts")) {
            throw Server.fail("金额已超过可提现金额");
        }
        member.addProperty("balance", money(num(member, "balance") - amount));
        member.addProperty("drawAmounts", money(num(member, "drawAmounts") - amount));
        JsonObject bill = bill(member, "E", "余额提现", money(amount), "cardId", text(card, "cardId"));
        JsonObject draw = new JsonObject();
        draw.addProperty("drawId", server.nextId("W"));
        draw.addProperty("memberId", text(member, "memberId"));
        draw.addProperty("billId", text(bill, "billId"));
        draw.addProperty("amount", money(amount));
        draw.addProperty("createTime", text(bill, "createTime"));
        draw.addProperty("dealState", "A");
        draw.addProperty("dealStateDesc", "审核中");
        server.table("draws").add(draw);
        return Server.ok(null, "提现申请已提交");
    }

    /** One statement entry's detail: a recharge's payMode, a withdrawal's card number. */
    private JsonObject billDetail(Server.Request r) {
        JsonObject member = server.member(r);
        JsonObject bill = server.find("walletBills", "billId", r.get("billId"));
        if (bill == null || !text(member, "memberId").equals(text(bill, "memberId"))) {
            throw Server.fail("账单不存在");
        }
        JsonObject data = Server.pick(bill, "billId", "billType", "amount", "payMode", "demindId", "demindNum");
        JsonObject card = server.find("bankCards", "cardId", text(bill, "cardId"));
        data.addProperty("bankNo", card == null ? text(bill, "bankNo") : text(card, "bankNo"));
        return Server.ok(data, "获取成功");
    }

    /** A recharge order for the amount (payMode C Alipay, D WeChat); the balance grows only when the payment service reports it paid. */
    private JsonObject recharge(Server.Request r, boolean weChat) {
        JsonObject member = server.member(r);
        double amount = amount(r);
        if (amount <= 0) {
            throw Server.fail("请输入有效金额");
        }
        JsonObject order = new JsonObject();
        order.addProperty("rechargeId", server.nextId("RC"));
        order.addProperty("memberId", text(member, "memberId"));
        order.addProperty("amount", money(amount));
        order.addProperty("payMode", r.get("payMode"));
        order.addProperty("payType", r.get("payType"));
        order.addProperty("state", "A");
        order.addProperty("createTime", now());
        server.table("recharges").add(order);
        String tradeNo = text(order, "rechargeId");
        JsonObject data = new JsonObject();
        if (weChat) {
            data.addProperty("appid", "YOUR_WX_APP_ID");
            data.addProperty("partnerid", "stand-in");
            data.addProperty("prepayid", tradeNo);
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", Integer.toHexString((tradeNo + order.get("amount")).hashCode()));
        } else {
            data.addProperty("response", "out_trade_no=" + tradeNo + "&total_amount=" + text(order, "amount") + "&subject=余额充值");
        }
        return Server.ok(data, "下单成功");
    }
}

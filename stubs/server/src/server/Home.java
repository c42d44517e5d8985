package server;

import static server.Server.money;
import static server.Server.now;
import static server.Server.num;
import static server.Server.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Home tab routes: open cargo orders, filters, one order's detail, taking and paying for an order, inviting vehicles.
 * An order (table orders) is open while its state is A and weight is left; taking it makes the member's carrier row
 * (table carriers: state T, payState A = waiting for payment, B = paid). An invited vehicle is a trip in table
 * demindVehicles (state W, see Vehicles).
 */
public class Home {
    private final Server server;

    Home(Server server) {
        this.server = server;
        server.route("demindCarrier/demindCarrierNotOrderList", this::openOrders);
        server.route("demindCarrier/demindCarrierNotOrderDetails", r -> {
            server.member(r);
            return Server.ok(openOrder(r.get("demindId")), "获取成功");
        });
        server.route("order/carrierVerification", this::verify);
        server.route("order/getCarrierOrderForAmount", this::amount);
        server.route("order/payFreight", this::payFreight);
        server.route("order/getOrderForAlipay", r -> payOrder(r, false));
        server.route("order/getOrderForWxpay", r -> payOrder(r, true));
        server.route("demindCarrier/getCarrierInviteVehicleList", this::inviteList);
        server.route("demindCarrier/carrierAppointVehicle", this::invite);
        server.route("owner/getGoodsList", r -> {
            server.member(r);
            return Server.ok(server.table("goods"), "获取成功");
        });
        server.route("getAreaList", r -> {
            server.member(r);
            return Server.ok(server.table("areas"), "获取成功");
        });
    }

    /** The carrier row of this member for the order, or null. */
    private JsonObject taken(String memberId, String demindId) {
        for (JsonElement row : server.table("carriers")) {
            JsonObject carrier = row.getAsJsonObject();
            if (memberId.equals(text(carrier, "memberId")) && demindId.equals(text(carrier, "demindId"))) {
                return carrier;
            }
        }
        return null;
    }

    /** Weight of the order not yet taken by any carrier. */
    private double left(JsonObject order) {
        double taken = 0;
        for (JsonElement row : server.table("carriers")) {
            if (text(order, "demindId").equals(text(row.getAsJsonObject(), "demindId"))) {
                taken += num(row.getAsJsonObject(), "carryWeight");
            }
        }
        return num(order, "weight") - taken;
    }

    private JsonObject openOrder(String demindId) {
        JsonObject order = server.find("orders", "demindId", demindId);
        if (order == null || !"A".equals(text(order, "state")) || left(order) <= 0) {
            throw Server.fail("该货源已结束");
        }
        return order;
    }

    /** Open orders the member has not taken, filtered by the search fields, sorted by sortMode (A/B load time asc/desc, C/D freight asc/desc). */
    private JsonObject openOrders(Server.Request r) {
        String memberId = text(server.member(r), "memberId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : server.table("orders")) {
            JsonObject order = row.getAsJsonObject();
            if ("A".equals(text(order, "state")) && left(order) > 0 && taken(memberId, text(order, "demindId")) == null
                    && matches(r, order)) {
                rows.add(order);
            }
        }
        String mode = r.get("sortMode");
        Comparator<JsonObject> order = "C".equals(mode) || "D".equals(mode)
                ? Comparator.comparingDouble(o -> num(o, "freight")) : Comparator.comparing(o -> text(o, "loadStarttime"));
        rows.sort("B".equals(mode) || "D".equals(mode) ? order.reversed() : order);
        return Server.ok(Server.page(rows, r), "获取成功");
    }

    /** The search form's fields: empty = any; load times as yyyy-MM-dd bounds of the order's load window. */
    private static boolean matches(Server.Request r, JsonObject order) {
        for (String key : new String[]{"goodsCode", "originProvince", "originCity", "custProv", "custCity"}) {
            if (!r.get(key).isEmpty() && !r.get(key).equals(text(order, key))) {
                return false;
            }
        }
        return (r.get("loadStarttime").isEmpty() || text(order, "loadStarttime").compareTo(r.get("loadStarttime")) >= 0)
                && (r.get("loadEndtime").isEmpty() || text(order, "loadEndtime").substring(0, 10).compareTo(r.get("loadEndtime")) <= 0);
    }

    /** Before taking an order: it must be open, not yet taken by this member, and the code must match where the order asks for one. */
    private JsonObject verify(Server.Request r) {
        JsonObject member = server.member(r);
        JsonObject order = openOrder(r.get("demindId"));
        if (taken(text(member, "memberId"), text(order, "demindId")) != null) {
            throw Server.fail("您已接过该货源");
        }
        if ("B".equals(text(order, "carrierMode")) && !r.get("carrierVerificationCode").equals(text(order, "carrierVerificationCode"))) {
            throw Server.fail("核销码错误");
        }
        return Server.ok(null, "核实成功");
    }

    /** The deposit and information fee to pay for the order (its carrier row's, once taken). */
    private JsonObject amount(Server.Request r) {
        JsonObject member = server.member(r);
        JsonObject row = r.get("demindCarrierId").isEmpty() ? server.find("orders", "demindId", r.get("demindId"))
                : carrier(member, r.get("demindCarrierId"));
        if (row == null) {
            throw Server.fail("该货源不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("deposit", money(num(row, "deposit")));
        data.addProperty("informationFee", money(num(row, "informationFee")));
        data.addProperty("amount", money(num(row, "deposit") + num(row, "informationFee")));
        return Server.ok(data, "获取成功");
    }

    private JsonObject carrier(JsonObject member, String demindCarrierId) {
        JsonObject carrier = server.find("carriers", "demindCarrierId", demindCarrierId);
        if (carrier == null || !text(member, "memberId").equals(text(carrier, "memberId"))) {
            throw Server.fail("该运单不存在");
        }
        return carrier;
    }

    /** First payment (paySituation F) takes the order: a new carrier row from the request; second (S) pays an unpaid one. */
    private JsonObject carrierToPay(JsonObject member, Server.Request r) {
        if ("S".equals(r.get("paySituation"))) {
            JsonObject carrier = carrier(member, r.get("demindCarrierId"));
            if (!"A".equals(text(carrier, "payState"))) {
                throw Server.fail("该运单已支付");
            }
            return carrier;
        }
        JsonObject order = openOrder(r.get("demindId"));
        JsonObject carrier = taken(text(member, "memberId"), text(order, "demindId"));
        if (carrier != null) {
            if (!"A".equals(text(carrier, "payState"))) {
                throw Server.fail("您已接过该货源");
            }
            return carrier;
        }
        double weight = Double.parseDouble(r.get("carryWeight").isEmpty() ? "0" : r.get("carryWeight"));
        if (weight <= 0 || weight > left(order)) {
            throw Server.fail("运输吨数超过剩余吨数");
        }
        carrier = new JsonObject();
        carrier.addProperty("demindCarrierId", server.nextId("C"));
        carrier.addProperty("demindId", text(order, "demindId"));
        carrier.addProperty("memberId", text(member, "memberId"));
        carrier.addProperty("state", "T");
        carrier.addProperty("payState", "A");
        carrier.addProperty("carryWeight", r.get("carryWeight"));
        carrier.addProperty("vehicleNum", r.get("vehicleNum"));
        carrier.addProperty("vehicleNumber", "0");
        carrier.addProperty("remark", r.get("remark"));
        carrier.addProperty("vehicleCarrierMode", text(order, "vehicleCarrierMode"));
        carrier.addProperty("deposit", money(num(order, "deposit")));
        carrier.addProperty("informationFee", money(num(order, "informationFee")));
        carrier.addProperty("createTime", now());
        server.table("carriers").add(carrier);
        return carrier;
    }

    /** Pays from the balance with the pay password. */
    private JsonObject payFreight(Server.Request r) {
        JsonObject member = server.member(r);
        if (!text(member, "payPassword").equals(Accounts.decrypt(r.get("payPwd")))) {
            throw Server.fail("支付密码错误");
        }
        JsonObject due = "S".equals(r.get("paySituation")) ? carrier(member, r.get("demindCarrierId")) : openOrder(r.get("demindId"));
        double amount = num(due, "deposit") + num(due, "informationFee");
        if (num(member, "drawAmounts") < amount) {
            throw Server.fail("余额不足");
        }
        JsonObject carrier = carrierToPay(member, r);
        carrier.addProperty("payState", "B");
        carrier.addProperty("payMode", "B");
        member.addProperty("balance", money(num(member, "balance") - amount));
        member.addProperty("drawAmounts", money(num(member, "drawAmounts") - amount));
        return Server.ok(Server.pick(carrier, "demindCarrierId"), "支付成功");
    }

    /** An Alipay or WeChat order for the amount; the carrier row stays unpaid until the payment service reports back. */
    private JsonObject payOrder(Server.Request r, boolean weChat) {
        JsonObject carrier = carrierToPay(server.member(r), r);
        String amount = money(num(carrier, "deposit") + num(carrier, "informationFee"));
        String tradeNo = text(carrier, "demindCarrierId") + "-" + server.nextId("P");
        JsonObject data = new JsonObject();
        if (weChat) {
            data.addProperty("appid", "YOUR_WX_APP_ID");
            data.addProperty("partnerid", "stand-in");
            data.addProperty("prepayid", tradeNo);
            data.addProperty("packageValue", "Sign=WXPay");
            data.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", Integer.toHexString((tradeNo + amount).hashCode()));
        } else {
            data.add("demindCarrier", carrier);
            data.addProperty("response", "out_trade_no=" + tradeNo + "&total_amount=" + amount + "&subject=保证金");
        }
        return Server.ok(data, "下单成功");
    }

    /** The vehicles of the carrier order's trips (table demindVehicles), those still active (W/A invited, O, T) or all. */
    private List<String> trips(String demindCarrierId, boolean active) {
        List<String> ids = new ArrayList<>();
        for (JsonElement row : server.table("demindVehicles")) {
            JsonObject trip = row.getAsJsonObject();
            if (demindCarrierId.equals(text(trip, "demindCarrierId")) && (!active || !text(trip, "state").isEmpty()
                    && "WAOT".contains(text(trip, "state")))) {
                ids.add(text(trip, "memberId"));
            }
        }
        return ids;
    }

    /** The manager's own vehicles (agreed, sts Y) not yet on this carrier order, one page as a plain list. */
    private JsonObject inviteList(Server.Request r) {
        JsonObject member = server.member(r);
        List<String> invited = trips(text(carrier(member, r.get("demindCarrierId")), "demindCarrierId"), true);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : server.table("memberVehicles")) {
            JsonObject link = row.getAsJsonObject();
            JsonObject vehicle = server.find("vehicles", "memberId", text(link, "memberIdV"));
            if (text(member, "memberId").equals(text(link, "memberIdM")) && "Y".equals(text(link, "sts")) && vehicle != null
                    && !invited.contains(text(vehicle, "memberId"))) {
                rows.add(vehicle);
            }
        }
        return Server.ok(Server.page(rows, r).get("rows"), "获取成功");
    }

    /** Invites the listed vehicles ("id1,id2,"): each one the manager's, not yet invited, no more in all than the order's trips. */
    private JsonObject invite(Server.Request r) {
        JsonObject member = server.member(r);
        JsonObject carrier = carrier(member, r.get("demindCarrierId"));
        List<String> invited = trips(text(carrier, "demindCarrierId"), true);
        int count = trips(text(carrier, "demindCarrierId"), false).size();
        JsonArray add = new JsonArray();
        for (String id : r.get("memberIdList").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            JsonObject vehicle = server.find("vehicles", "memberId", id);
            boolean own = false;
            for (JsonElement link : server.table("memberVehicles")) {
                own |= id.equals(text(link.getAsJsonObject(), "memberIdV"))
                        && text(member, "memberId").equals(text(link.getAsJsonObject(), "memberIdM"))
                        && "Y".equals(text(link.getAsJsonObject(), "sts"));
            }
            if (vehicle == null || !own || invited.contains(id)) {
                throw Server.fail("车辆不可邀请");
            }
            JsonObject row = new JsonObject();
            row.addProperty("demindVehicleId", server.nextId("DV"));
            row.addProperty("demindCarrierId", text(carrier, "demindCarrierId"));
            row.addProperty("memberId", id);
            row.addProperty("state", "W");
            row.addProperty("createTime", now());
            add.add(row);
            invited.add(id);
        }
        if (add.size() == 0) {
            throw Server.fail("请选择需要邀请的车辆");
        }
        if (count + add.size() > num(carrier, "vehicleNum")) {
            throw Server.fail("邀请车次数不能大于所需车次数");
        }
        server.table("demindVehicles").addAll(add);
        return Server.ok(null, "邀请成功");
    }
}

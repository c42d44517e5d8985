package server;

import static server.Server.money;
import static server.Server.num;
import static server.Server.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Order routes: the carrier's orders in transit, completed and unsettled, their details, bills and receipts.
 * A carrier order (table carriers: state T in transit, F completed; carguoOwnerType B = the member hands the order on to
 * other carriers' vehicles) joins an order of table orders. A vehicle's trip on it stands in demindVehicles (Vehicles.java);
 * a trip in state I is done and not yet paid (未结款). A trip's transport receipt stands in table receipts (auditState A
 * 待审核, P 待支付, B 待开票, C 已开票, D 开票中, Q 已结算; lytAuditState A waiting, B passed, R refused); its unloaded weight,
 * arrival time and freight stay on the trip.
 */
public class Orders {
    private static final Map<String, String> AUDIT_STATES = new HashMap<>();

    static {
        String[] states = {"A", "待审核", "P", "待支付", "B", "待开票", "C", "已开票", "D", "开票中", "Q", "已结算"};
        for (int i = 0; i < states.length; i += 2) {
            AUDIT_STATES.put(states[i], states[i + 1]);
        }
    }

    private final Server server;

    Orders(Server server) {
        this.server = server;
        server.route("demindCarrier/selectCarrierStsList", r -> Server.ok(Server.page(sorted(r, myOrders(r)), r), "获取成功"));
        server.route("demindCarrier/selectCarrierStsDetails",
                r -> Server.ok(orderRow(carrier(server.member(r), r.get("demindCarrierId"))), "获取成功"));
        server.route("demindCarrier/updateVehicleNum", this::updateVehicleNum);
        server.route("demindCarrier/selectNotPayList", r -> Server.ok(Server.page(sorted(r, unsettled(r)), r), "获取成功"));
        server.route("demindCarrier/selectNotPayDetails", r -> {
            JsonObject trip = trip(server.member(r), r.get("demindVehicleId"));
            if (!r.get("state").isEmpty() && !r.get("state").equals(text(trip, "state"))) {
                throw Server.fail("该运单不存在");
            }
            return Server.ok(tripRow(trip), "获取成功");
        });
        server.route("owner/getReceiptAuditnum", this::auditCounts);
        server.route("owner/getReceiptAudit", r -> Server.ok(Server.page(receipts(r, Arrays.asList(r.get("auditState").split(","))), r), "获取成功"));
        server.route("owner/selectPhoto", r -> Server.ok(Server.page(receipts(r, null), r), "获取成功"));
        server.route("demindReceipt/receiptDetails", r -> {
            JsonObject receipt = server.find("receipts", "receiptId", r.get("receiptId"));
            if (receipt == null) {
                throw Server.fail("该票据不存在");
            }
            return Server.ok(receiptRow(receipt, trip(server.member(r), text(receipt, "demindVehicleId"))), "获取成功");
        });
        server.route("demindCarrier/uploadReceipt", this::uploadReceipt);
        server.route("baseinfo/getplateNumber", r -> {
            server.member(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : server.table("vehicles")) {
                if (text(row.getAsJsonObject(), "plateNumber").equals(r.get("plateNumber"))) {
                    rows.add(row.getAsJsonObject());
                }
            }
            return Server.ok(server.gson.toJsonTree(rows), "获取成功");
        });
        server.route("demindCarrier/getVehicleInfo", r -> {
            JsonObject carrier = carrier(server.member(r), r.get("demindCarrierId"));
            return Server.ok(vehicleFree(carrier, r.get("memberId")), "获取成功");
        });
        server.route("demindCarrier/addVehicle", this::addVehicle);
    }

    /** The member's own carrier order. */
    private JsonObject carrier(JsonObject member, String demindCarrierId) {
        JsonObject carrier = server.find("carriers", "demindCarrierId", demindCarrierId);
        if (carrier == null || !text(member, "memberId").equals(text(carrier, "memberId"))) {
            throw Server.fail("该运单不存在");
        }
        return carrier;
    }

    /** One trip on one of the member's carrier orders. */
    private JsonObject trip(JsonObject member, String demindVehicleId) {
        JsonObject trip = server.find("demindVehicles", "demindVehicleId", demindVehicleId);
        if (trip == null) {
            throw Server.fail("该运单不存在");
        }
        carrier(member, text(trip, "demindCarrierId"));
        return trip;
    }

    /** The order with its carrier order's fields over it, as the order lists and details read it. */
    private JsonObject orderRow(JsonObject carrier) {
        JsonObject row = server.find("orders", "demindId", text(carrier, "demindId")).deepCopy();
        for (Map.Entry<String, JsonElement> field : carrier.entrySet()) {
            row.add(field.getKey(), field.getValue());
        }
        for (String key : new String[]{"carguoOwnerType", "mode", "payState"}) {
            if (text(row, key).isEmpty()) {
                row.addProperty(key, "carguoOwnerType".equals(key) ? "A" : "");
            }
        }
        return row;
    }

    /** An unsettled trip as a row of its order: the order row with the trip's id and state. */
    private JsonObject tripRow(JsonObject trip) {
        JsonObject row = orderRow(server.find("carriers", "demindCarrierId", text(trip, "demindCarrierId")));
        row.add("demindVehicleId", trip.get("demindVehicleId"));
        row.add("state", trip.get("state"));
        return row;
    }

    /** True when the row passes the search form's fields (empty = any; load times as yyyy-MM-dd bounds). */
    private static boolean matches(Server.Request r, JsonObject row) {
        for (String key : new String[]{"goodsCode", "originProvince", "originCity", "custProv", "custCity"}) {
            if (!r.get(key).isEmpty() && !r.get(key).equals(text(row, key))) {
                return false;
            }
        }
        return (r.get("loadStarttime").isEmpty() || text(row, "loadStarttime").compareTo(r.get("loadStarttime")) >= 0)
                && (r.get("loadEndtime").isEmpty() || text(row, "loadEndtime").substring(0, 10).compareTo(r.get("loadEndtime")) <= 0);
    }

    /** sortMode A/B load time up/down, C/D freight up/down. */
    private static List<JsonObject> sorted(Server.Request r, List<JsonObject> rows) {
        String mode = r.get("sortMode");
        Comparator<JsonObject> order = "C".equals(mode) || "D".equals(mode)
                ? Comparator.comparingDouble(o -> num(o, "freight")) : Comparator.comparing(o -> text(o, "loadStarttime"));
        rows.sort("B".equals(mode) || "D".equals(mode) ? order.reversed() : order);
        return rows;
    }

    private List<JsonObject> myOrders(Server.Request r) {
        String memberId = text(server.member(r), "memberId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.table("carriers")) {
            JsonObject carrier = element.getAsJsonObject();
            if (memberId.equals(text(carrier, "memberId")) && r.get("state").equals(text(carrier, "state"))) {
                JsonObject row = orderRow(carrier);
                if (matches(r, row)) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private List<JsonObject> unsettled(Server.Request r) {
        String memberId = text(server.member(r), "memberId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.table("demindVehicles")) {
            JsonObject trip = element.getAsJsonObject();
            JsonObject carrier = server.find("carriers", "demindCarrierId", text(trip, "demindCarrierId"));
            if ("I".equals(text(trip, "state")) && memberId.equals(text(carrier, "memberId"))) {
                JsonObject row = tripRow(trip);
                if (matches(r, row)) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private JsonObject updateVehicleNum(Server.Request r) {
        JsonObject carrier = carrier(server.member(r), r.get("demindCarrierId"));
        if (!"T".equals(text(carrier, "state"))) {
            throw Server.fail("运单已完成，不能调整车次");
        }
        int num;
        try {
            num = Integer.parseInt(r.get("vehicleNum"));
        } catch (NumberFormatException e) {
            throw Server.fail("请输入车次数");
        }
        if (num <= 0) {
            throw Server.fail("运输车次不能为0");
        }
        if (num < (int) num(carrier, "vehicleNumber")) {
            throw Server.fail("不能小于已承运车次");
        }
        carrier.addProperty("vehicleNum", String.valueOf(num));
        return Server.ok(null, "修改成功");
    }

    /** The receipts of the member's carrier order (optionally one trip's or one vehicle's), newest first, in the given audit states (null = all). */
    private List<JsonObject> receipts(Server.Request r, List<String> states) {
        JsonObject carrier = carrier(server.member(r), r.get("demindCarrierId"));
        if (!r.get("demindId").isEmpty() && !r.get("demindId").equals(text(carrier, "demindId"))) {
            throw Server.fail("该运单不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.table("receipts")) {
            JsonObject receipt = element.getAsJsonObject();
            JsonObject trip = server.find("demindVehicles", "demindVehicleId", text(receipt, "demindVehicleId"));
            if (text(carrier, "demindCarrierId").equals(text(trip, "demindCarrierId"))
                    && (states == null || states.contains(text(receipt, "auditState")))
                    && (r.get("demindVehicleId").isEmpty() || r.get("demindVehicleId").equals(text(trip, "demindVehicleId")))
                    && (r.get("memberId").isEmpty() || r.get("memberId").equals(text(trip, "memberId")))) {
                rows.add(receiptRow(receipt, trip));
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> text(o, "createTime")).reversed());
        return rows;
    }

    /** A receipt with its trip, vehicle, order and bank card fields, photo paths from file ids. */
    private JsonObject receiptRow(JsonObject receipt, JsonObject trip) {
        JsonObject row = receipt.deepCopy();
        JsonObject carrier = server.find("carriers", "demindCarrierId", text(trip, "demindCarrierId"));
        JsonObject vehicle = server.find("vehicles", "memberId", text(trip, "memberId"));
        JsonObject card = server.find("bankCards", "cardId", text(receipt, "cardId"));
        for (String key : new String[]{"demindVehicleId", "demindCarrierId", "memberId", "weight", "arrivalTime", "sumFreight"}) {
            row.addProperty(key, text(trip, key));
        }
        row.addProperty("demindId", text(carrier, "demindId"));
        for (String key : new String[]{"plateNumber", "vehiclephotoThumb", "memberPhotoThumb"}) {
            row.addProperty(key, text(vehicle, key));
        }
        row.addProperty("bankCardNo", text(card, "bankNo"));
        row.addProperty("custName", card == null ? text(vehicle, "contactName") : text(card, "custName"));
        row.addProperty("idCard", text(card, "idCard"));
        row.addProperty("primaryReceiptPhoto", photo(text(receipt, "primaryReceiptFile")));
        row.addProperty("receiptPhoto", photo(text(receipt, "receiptFile")));
        row.addProperty("auditStateDesc", "R".equals(text(receipt, "lytAuditState")) ? "审核未通过"
                : AUDIT_STATES.get(text(receipt, "auditState")));
        return row;
    }

    private static String photo(String fileId) {
        return fileId.isEmpty() ? "" : Accounts.thumb(fileId);
    }

    private JsonObject auditCounts(Server.Request r) {
        int[] counts = new int[4];
        List<String> states = Arrays.asList("A", "P", "B", "D");
        for (JsonObject receipt : receipts(r, states)) {
            counts[states.indexOf(text(receipt, "auditState"))]++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("auditSize", String.valueOf(counts[0]));
        data.addProperty("arrearage", String.valueOf(counts[1]));
        data.addProperty("invoiced", String.valueOf(counts[2]));
        data.addProperty("invoicing", String.valueOf(counts[3]));
        return Server.ok(data, "获取成功");
    }

    /** The carrier enters the trip's times, unloaded weight, settlement photo and payee card; the receipt goes back to audit. */
    private JsonObject uploadReceipt(Server.Request r) {
        JsonObject member = server.member(r);
        JsonObject trip = trip(member, r.get("demindVehicleId"));
        JsonObject receipt = server.find("receipts", "demindVehicleId", text(trip, "demindVehicleId"));
        if (receipt == null) {
            throw Server.fail("该票据不存在");
        }
        if ("B".equals(text(receipt, "lytAuditState")) || "Q".equals(text(receipt, "auditState"))) {
            throw Server.fail("票据已审核，不能修改");
        }
        if (r.get("startMoveTime").isEmpty() || r.get("stopMoveTime").isEmpty()) {
            throw Server.fail("请选择出厂时间和卸货时间");
        }
        if (r.get("stopMoveTime").compareTo(r.get("startMoveTime")) < 0) {
            throw Server.fail("卸货时间不能早于出厂时间");
        }
        double weight;
        try {
            weight = Double.parseDouble(r.get("weight"));
        } catch (NumberFormatException e) {
            throw Server.fail("请输入正确的卸货吨数");
        }
        String file = r.get("receiptFile");
        if (!file.equals(text(receipt, "receiptFile")) && !server.files.containsKey(Accounts.thumb(file))) {
            throw Server.fail("请上传结算票据");
        }
        JsonObject card = server.find("bankCards", "cardId", r.get("cardId"));
        if (card == null || !text(member, "memberId").equals(text(card, "memberId"))) {
            throw Server.fail("请选择收款银行卡");
        }
        JsonObject carrier = server.find("carriers", "demindCarrierId", text(trip, "demindCarrierId"));
        double freight = num(server.find("orders", "demindId", text(carrier, "demindId")), "freight");
        trip.addProperty("weight", r.get("weight"));
        trip.addProperty("arrivalTime", r.get("stopMoveTime"));
        trip.addProperty("sumFreight", money(weight * freight));
        receipt.addProperty("primaryTime", r.get("startMoveTime"));
        receipt.addProperty("receiptFile", file);
        receipt.addProperty("cardId", r.get("cardId"));
        receipt.addProperty("auditState", "A");
        receipt.addProperty("lytAuditState", "A");
        receipt.addProperty("lytAuditRemark", "");
        return Server.ok(null, "提交成功");
    }

    /** The vehicle's details when it is not yet on the carrier order. */
    private JsonObject vehicleFree(JsonObject carrier, String memberId) {
        JsonObject vehicle = server.find("vehicles", "memberId", memberId);
        if (vehicle == null) {
            throw Server.fail("该车辆不存在");
        }
        for (JsonElement element : server.table("demindVehicles")) {
            JsonObject trip = element.getAsJsonObject();
            if (memberId.equals(text(trip, "memberId")) && text(carrier, "demindCarrierId").equals(text(trip, "demindCarrierId"))
                    && "T".equals(text(trip, "state"))) {
                throw Server.fail("该车辆正在承运本运单");
            }
        }
        return Server.pick(vehicle, "memberId", "contactName", "mobile", "telephone", "plateNumber",
                "vehiclephotoThumb", "vehiclelicenceThumb");
    }

    /** Puts another carrier's vehicle on the order handed on (carguoOwnerType B): a trip in transit and its receipt for audit. */
    private JsonObject addVehicle(Server.Request r) {
        JsonObject carrier = carrier(server.member(r), r.get("demindCarrierId"));
        if (!"B".equals(text(carrier, "carguoOwnerType")) || !"T".equals(text(carrier, "state"))
                || !r.get("demindId").equals(text(carrier, "demindId"))) {
            throw Server.fail("该运单不能添加车辆");
        }
        vehicleFree(carrier, r.get("memberId"));
        int carried = (int) num(carrier, "vehicleNumber");
        if (carried >= (int) num(carrier, "vehicleNum")) {
            throw Server.fail("车次已满，请先调整车次");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject trip = new JsonObject();
        trip.addProperty("demindVehicleId", server.nextId("DV"));
        trip.addProperty("demindCarrierId", text(carrier, "demindCarrierId"));
        trip.addProperty("memberId", r.get("memberId"));
        trip.addProperty("state", "T");
        trip.addProperty("createTime", now);
        for (String key : new String[]{"arriveTimes", "arrivalTime", "weight", "sumFreight", "informationFee", "payTime"}) {
            trip.addProperty(key, "");
        }
        trip.addProperty("freight", r.get("freight"));
        trip.addProperty("mode", r.get("mode"));
        server.table("demindVehicles").add(trip);
        JsonObject receipt = new JsonObject();
        receipt.addProperty("receiptId", server.nextId("R"));
        receipt.addProperty("demindVehicleId", text(trip, "demindVehicleId"));
        for (String key : new String[]{"primaryWeight", "primaryTime", "primaryReceiptFile", "receiptFile", "lytAuditRemark", "cardId"}) {
            receipt.addProperty(key, "");
        }
        receipt.addProperty("auditState", "A");
        receipt.addProperty("lytAuditState", "A");
        receipt.addProperty("createTime", now);
        server.table("receipts").add(receipt);
        carrier.addProperty("vehicleNumber", String.valueOf(carried + 1));
        return Server.ok(null, "添加成功");
    }
}

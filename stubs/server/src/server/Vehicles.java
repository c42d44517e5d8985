/*
 * Registers handlers on the server for a carrier order's vehicle trips, their locations, track
 * points and freight, and for a member's fleet links and requests; the handlers read and change
 * rows of the server's named JSON tables, and most first look up the calling member and refuse a
 * carrier order, trip or fleet link that member does not own.
 */
package server;

import static server.Server.money;
import static server.Server.num;
import static server.Server.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Vehicle routes: the vehicles of an order and their locations and routes, freight per vehicle, the fleet, requests, recommendations.
 * A vehicle's trip on a carrier order stands in table demindVehicles (state as the app's CarState: W/A invited, O booked,
 * T in transit, I/P/E done); its track points in vehicleRoutes. The fleet is table memberVehicles (sts Y agreed, W asked by
 * the manager, other values waiting for the manager when the vehicle asked: originator V).
 */
public class Vehicles {
    private final Server server;

    Vehicles(Server server) {
        this.server = server;
        server.route("owner/getCarrierVehicle", r -> Server.ok(Server.page(trips(r, "WAOTIPE"), r), "获取成功"));
        server.route("demindCarrier/getInviteVehicleList", r -> Server.ok(Server.page(trips(r, "WA"), r).get("rows"), "获取成功"));
        server.route("MemberInfoV12Controller/selectOtherVehicleDetails", r -> {
            server.member(r);
            return Server.ok(vehicle(r.get("memberId")), "获取成功");
        });
        server.route("vehicle/getVehicleLocate", r -> {
            server.member(r);
            return Server.ok(location(vehicle(r.get("memberId"))), "获取成功");
        });
        server.route("vehicle/getVehicleLocateList", this::locations);
        server.route("VehicleLocateLine/selectCarLine", this::route);
        server.route("owner/getCarrierVehicleFreight", this::freight);
        server.route("owner/getCarrierVehicleFreightDetails", this::freightDetails);
        server.route("carrier/getInto", this::serviceFee);
        server.route("memberVehicle/getList", this::fleet);
        server.route("MemberInfoV12Controller/selectOtherVehicleList", this::recommended);
        server.route("memberVehicle/selectVList", this::byPlate);
        server.route("memberVehicle/selectV", this::add);
        server.route("memberVehicle/delete", r -> {
            server.table("memberVehicles").remove(link(r, r.get("memberVehicleId")));
            return Server.ok(null, "删除成功");
        });
        server.route("memberVehicle/updateMemberVehicle", this::answer);
        server.route("demindCarrier/demindNums", this::together);
    }

    /** The member's own carrier order. */
    private JsonObject carrier(JsonObject member, String demindCarrierId) {
        JsonObject carrier = server.find("carriers", "demindCarrierId", demindCarrierId);
        if (carrier == null || !text(member, "memberId").equals(text(carrier, "memberId"))) {
            throw Server.fail("该运单不存在");
        }
        return carrier;
    }

    private JsonObject vehicle(String memberId) {
        JsonObject vehicle = server.find("vehicles", "memberId", memberId);
        if (vehicle == null) {
            throw Server.fail("该车辆不存在");
        }
        return vehicle;
    }

    /** The trips on the carrier order whose state is one of the given letters, newest first, each with its vehicle's plate, photo and driver. */
    private List<JsonObject> trips(Server.Request r, String states) {
        String demindCarrierId = text(carrier(server.member(r), r.get("demindCarrierId")), "demindCarrierId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : server.table("demindVehicles")) {
            JsonObject trip = row.getAsJsonObject();
            if (demindCarrierId.equals(text(trip, "demindCarrierId")) && !text(trip, "state").isEmpty()
                    && states.contains(text(trip, "state"))) {
                JsonObject out = trip.deepCopy();
                JsonObject vehicle = server.find("vehicles", "memberId", text(trip, "memberId"));
                for (String key : new String[]{"plateNumber", "vehiclephotoThumb", "contactName"}) {
                    out.addProperty(key, text(vehicle, key));
                }
                rows.add(out);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> text(o, "createTime")).reversed());
        return rows;
    }

    private static JsonObject location(JsonObject vehicle) {
        if (text(vehicle, "longitude").isEmpty()) {
            throw Server.fail("暂未获取到车辆位置");
        }
        return Server.pick(vehicle, "memberId", "plateNumber", "longitude", "latitude");
    }

    /** Where the vehicles in transit on the carrier order are. */
    private JsonObject locations(Server.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject trip : trips(r, "T")) {
            JsonObject vehicle = server.find("vehicles", "memberId", text(trip, "memberId"));
            if (vehicle != null && !text(vehicle, "longitude").isEmpty()) {
                list.add(location(vehicle));
            }
        }
        JsonObject data = new JsonObject();
        data.add("vehicleLocateList", list);
        return Server.ok(data, "获取成功");
    }

    /** One of the member's trips, by id. */
    private JsonObject trip(JsonObject member, String demindVehicleId) {
        JsonObject trip = server.find("demindVehicles", "demindVehicleId", demindVehicleId);
        if (trip == null) {
            throw Server.fail("该车次不存在");
        }
        carrier(member, text(trip, "demindCarrierId"));
        return trip;
    }

    /** The trip's track points, oldest first. */
    private JsonObject route(Server.Request r) {
        String id = text(trip(server.member(r), r.get("demindVehicleId")), "demindVehicleId");
        List<JsonObject> points = new ArrayList<>();
        for (JsonElement row : server.table("vehicleRoutes")) {
            if (id.equals(text(row.getAsJsonObject(), "demindVehicleId"))) {
                points.add(Server.pick(row.getAsJsonObject(), "latitude", "longitude", "speed", "bearing", "locationTime"));
            }
        }
        points.sort(Comparator.comparingLong(o -> Long.parseLong(text(o, "locationTime"))));
        return Server.ok(server.gson.toJsonTree(points), "获取成功");
    }

    /** Done trips of the carrier order summed per vehicle: freight, weight, trips, service fee. */
    private JsonObject freight(Server.Request r) {
        Map<String, JsonObject> perVehicle = new LinkedHashMap<>();
        for (JsonObject trip : trips(r, "IPE")) {
            JsonObject sum = perVehicle.get(text(trip, "memberId"));
            if (sum == null) {
                sum = Server.pick(trip, "memberId", "demindVehicleId", "plateNumber", "vehiclephotoThumb", "contactName");
                sum.addProperty("demindId", text(server.find("carriers", "demindCarrierId", text(trip, "demindCarrierId")), "demindId"));
                perVehicle.put(text(trip, "memberId"), sum);
            }
            sum.addProperty("sumFreight", money(num(sum, "sumFreight") + num(trip, "sumFreight")));
            sum.addProperty("weight", String.valueOf(num(sum, "weight") + num(trip, "weight")));
            sum.addProperty("informationFee", money(num(sum, "informationFee") + num(trip, "informationFee")));
            sum.addProperty("vehicleNumber", String.valueOf((int) num(sum, "vehicleNumber") + 1));
        }
        return Server.ok(Server.page(new ArrayList<>(perVehicle.values()), r), "获取成功");
    }

    /** Each done trip of one vehicle on the carrier order. */
    private JsonObject freightDetails(Server.Request r) {
        JsonObject carrier = carrier(server.member(r), r.get("demindCarrierId"));
        String demindNum = text(server.find("orders", "demindId", text(carrier, "demindId")), "demindNum");
        JsonArray list = new JsonArray();
        for (JsonObject trip : trips(r, "IPE")) {
            if (r.get("memberId").equals(text(trip, "memberId"))) {
                JsonObject out = Server.pick(trip, "arrivalTime", "sumFreight", "weight", "informationFee");
                out.addProperty("demindNum", demindNum);
                String state = text(trip, "state");
                out.addProperty("auditStateDesc", "I".equals(state) ? "已运输" : "P".equals(state) ? "等待点评" : "已点评");
                list.add(out);
            }
        }
        return Server.ok(list, "获取成功");
    }

    /** The service fee a vehicle paid on a carrier order (orderId = one of its trips): all its paid trips there. */
    private JsonObject serviceFee(Server.Request r) {
        JsonObject trip = trip(server.member(r), r.get("orderId"));
        JsonObject carrier = server.find("carriers", "demindCarrierId", text(trip, "demindCarrierId"));
        JsonObject vehicle = server.find("vehicles", "memberId", text(trip, "memberId"));
        double amount = 0;
        for (JsonElement row : server.table("demindVehicles")) {
            JsonObject other = row.getAsJsonObject();
            if (text(trip, "demindCarrierId").equals(text(other, "demindCarrierId")) && text(trip, "memberId").equals(text(other, "memberId"))
                    && !text(other, "payTime").isEmpty()) {
                amount += num(other, "informationFee");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("amount", money(amount));
        data.addProperty("orderCode", text(server.find("orders", "demindId", text(carrier, "demindId")), "demindNum"));
        data.addProperty("payTime", text(trip, "payTime"));
        data.addProperty("contactName", text(vehicle, "contactName"));
        data.addProperty("plateNumber", text(vehicle, "plateNumber"));
        return Server.ok(data, "获取成功");
    }

    /** The member's fleet: each link with its vehicle's details and the number of trips done for the member. */
    private JsonObject fleet(Server.Request r) {
        String memberId = text(server.member(r), "memberId");
        JsonArray list = new JsonArray();
        for (JsonElement row : server.table("memberVehicles")) {
            JsonObject link = row.getAsJsonObject();
            JsonObject vehicle = server.find("vehicles", "memberId", text(link, "memberIdV"));
            if (memberId.equals(text(link, "memberIdM")) && vehicle != null) {
                JsonObject car = vehicle.deepCopy();
                for (Map.Entry<String, JsonElement> field : link.entrySet()) {
                    car.add(field.getKey(), field.getValue());
                }
                car.addProperty("demindNums", String.valueOf(tripsTogether(memberId, text(link, "memberIdV")).size()));
                list.add(car);
            }
        }
        return Server.ok(list, "获取成功");
    }

    /** The member's link to a vehicle, or null. */
    private JsonObject linkTo(String memberId, String memberIdV) {
        for (JsonElement row : server.table("memberVehicles")) {
            JsonObject link = row.getAsJsonObject();
            if (memberId.equals(text(link, "memberIdM")) && memberIdV.equals(text(link, "memberIdV"))) {
                return link;
            }
        }
        return null;
    }

    /** The member's own link, by id. */
    private JsonObject link(Server.Request r, String memberVehicleId) {
        JsonObject link = server.find("memberVehicles", "memberVehicleId", memberVehicleId);
        if (link == null || !text(server.member(r), "memberId").equals(text(link, "memberIdM"))) {
            throw Server.fail("该车辆不在您的车队中");
        }
        return link;
    }

    /** Vehicles not yet agreed into the member's fleet; sts is the member's pending link's, if any. */
    private JsonObject recommended(Server.Request r) {
        String memberId = text(server.member(r), "memberId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : server.table("vehicles")) {
            JsonObject link = linkTo(memberId, text(row.getAsJsonObject(), "memberId"));
            if (!"Y".equals(text(link, "sts"))) {
                JsonObject car = row.getAsJsonObject().deepCopy();
                car.addProperty("sts", text(link, "sts"));
                rows.add(car);
            }
        }
        return Server.ok(Server.page(rows, r), "获取成功");
    }

    /** Vehicles whose plate contains the typed text: one row per driver. */
    private JsonObject byPlate(Server.Request r) {
        server.member(r);
        String plate = r.get("plateNumber").trim();
        if (plate.isEmpty()) {
            throw Server.fail("请输入车牌号");
        }
        JsonArray list = new JsonArray();
        for (JsonElement row : server.table("vehicles")) {
            if (text(row.getAsJsonObject(), "plateNumber").contains(plate)) {
                list.add(Server.pick(row.getAsJsonObject(), "memberId", "plateNumber", "contactName", "telephone", "maxLoad"));
            }
        }
        return Server.ok(list, "获取成功");
    }

    /** Asks a vehicle (memberId) to join the member's fleet. */
    private JsonObject add(Server.Request r) {
        String memberId = text(server.member(r), "memberId");
        JsonObject vehicle = vehicle(r.get("memberId"));
        JsonObject link = linkTo(memberId, text(vehicle, "memberId"));
        if (link != null) {
            throw Server.fail("Y".equals(text(link, "sts")) ? "该车辆已在您的车队中" : "该车辆的添加请求待处理");
        }
        link = new JsonObject();
        link.addProperty("memberVehicleId", server.nextId("MV"));
        link.addProperty("memberIdM", memberId);
        link.addProperty("memberIdV", text(vehicle, "memberId"));
        link.addProperty("sts", "W");
        link.addProperty("originator", "M");
        server.table("memberVehicles").add(link);
        return Server.ok(null, "添加请求已发送，等待车主确认");
    }

    /** Agrees (Y) to or refuses (N) a vehicle's request to join: only a waiting request the vehicle sent. */
    private JsonObject answer(Server.Request r) {
        JsonObject link = link(r, r.get("memberVehicleId"));
        if ("Y".equals(text(link, "sts")) || !"V".equals(text(link, "originator"))) {
            throw Server.fail("该请求已处理");
        }
        if ("Y".equals(r.get("sts"))) {
            link.addProperty("sts", "Y");
            return Server.ok(null, "已同意");
        }
        if ("N".equals(r.get("sts"))) {
            server.table("memberVehicles").remove(link);
            return Server.ok(null, "已拒绝");
        }
        throw Server.fail("参数错误");
    }

    /** The member's trips with the vehicle. */
    private List<JsonObject> tripsTogether(String memberId, String memberIdV) {
        List<JsonObject> trips = new ArrayList<>();
        for (JsonElement row : server.table("demindVehicles")) {
            JsonObject trip = row.getAsJsonObject();
            JsonObject carrier = server.find("carriers", "demindCarrierId", text(trip, "demindCarrierId"));
            if (memberIdV.equals(text(trip, "memberId")) && memberId.equals(text(carrier, "memberId"))
                    && "TIPE".contains(text(trip, "state")) && !text(trip, "state").isEmpty()) {
                trips.add(trip);
            }
        }
        return trips;
    }

    /** Orders the member carried with the vehicle (one row per trip: order, carrier order and trip), filtered and sorted as the order lists. */
    private JsonObject together(Server.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject trip : tripsTogether(text(server.member(r), "memberId"), r.get("memberIdV"))) {
            JsonObject carrier = server.find("carriers", "demindCarrierId", text(trip, "demindCarrierId"));
            JsonObject row = server.find("orders", "demindId", text(carrier, "demindId")).deepCopy();
            for (JsonObject part : new JsonObject[]{carrier, Server.pick(trip, "demindVehicleId")}) {
                for (Map.Entry<String, JsonElement> field : part.entrySet()) {
                    row.add(field.getKey(), field.getValue());
                }
            }
            if (matches(r, row, "goodsCode", "originProvince", "originCity", "custProv", "custCity")
                    && (r.get("loadStarttime").isEmpty() || text(row, "loadStarttime").compareTo(r.get("loadStarttime")) >= 0)
                    && (r.get("loadEndtime").isEmpty() || text(row, "loadEndtime").substring(0, 10).compareTo(r.get("loadEndtime")) <= 0)) {
                rows.add(row);
            }
        }
        String mode = r.get("sortMode");
        Comparator<JsonObject> order = "C".equals(mode) || "D".equals(mode)
                ? Comparator.comparingDouble(o -> num(o, "freight")) : Comparator.comparing(o -> text(o, "loadStarttime"));
        rows.sort("B".equals(mode) || "D".equals(mode) ? order.reversed() : order);
        return Server.ok(Server.page(rows, r), "获取成功");
    }

    private static boolean matches(Server.Request r, JsonObject row, String... keys) {
        for (String key : keys) {
            if (!r.get(key).isEmpty() && !r.get(key).equals(text(row, key))) {
                return false;
            }
        }
        return true;
    }
}

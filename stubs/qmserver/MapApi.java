// Part of the stand-in server: stations and cars on the map (api/map/...), the price per km of each order
// type, and saving a ride order. Stations, cars and prices come from seed-map.json; distances are great-circle
// distances between the coordinates. Saved ride orders go into the table "order", each with an order message.
package qmserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class MapApi {

    /** How many stations chooseEnd lists at most. */
    private static final int END_STATION_LIMIT = 20;

    static void register(Server server) {
        Store store = server.store;

        // Cars near a point, nearest first.
        server.on("api/map/getCarByDistance", request -> {
            Double lat = coordinate(request, "latitude");
            Double lng = coordinate(request, "longitude");
            if (lat == null || lng == null) {
                return Server.fail("定位信息有误");
            }
            double radius = store.seed.getDoubleValue("carRadiusKm");
            List<JSONObject> cars = new ArrayList<>();
            for (JSONObject car : rows(store, "cars")) {
                double km = distanceKm(lat, lng, car.getDoubleValue("LATITUDE"), car.getDoubleValue("LONGITUDE"));
                if (km <= radius) {
                    JSONObject row = copy(car);
                    row.put("DISTANCE", round(km));
                    cars.add(row);
                }
            }
            cars.sort(Comparator.comparingDouble(row -> row.getDoubleValue("DISTANCE")));
            return Server.ok(cars);
        });

        // Boarding stations near a point, nearest first. With none within the service radius the
        // area has no service: the three nearest stations come back as recommendations (tuijian 1).
        server.on("api/map/chooseStart", request -> {
            Double lat = coordinate(request, "latitude");
            Double lng = coordinate(request, "longitude");
            if (lat == null || lng == null) {
                return Server.fail("定位信息有误");
            }
            List<JSONObject> stations = byDistance(store, lat, lng, null);
            double radius = store.seed.getDoubleValue("serviceRadiusKm");
            List<JSONObject> near = new ArrayList<>();
            for (JSONObject station : stations) {
                if (station.getDoubleValue("DISTANCE") <= radius) {
                    station.put("tuijian", 0);
                    near.add(station);
                }
            }
            if (!near.isEmpty()) {
                return Server.ok(near);
            }
            List<JSONObject> recommended = new ArrayList<>(stations.subList(0, Math.min(3, stations.size())));
            for (JSONObject station : recommended) {
                station.put("tuijian", 1);
            }
            return Server.ok(recommended);
        });

        // Destination stations. From a start station (stationId) every other station is reachable;
        // they are listed nearest first to the given point, or to the start station without one.
        // Without a start station: the stations nearest to the point.
        server.on("api/map/chooseEnd", request -> {
            String stationId = request.param("stationId");
            JSONObject start = stationId == null || stationId.isEmpty() ? null : station(store, stationId);
            if (stationId != null && !stationId.isEmpty() && start == null) {
                return Server.fail("出发站点不存在");
            }
            Double lat = coordinate(request, "latitude");
            Double lng = coordinate(request, "longitude");
            if (lat == null || lng == null) {
                if (start == null) {
                    return Server.fail("定位信息有误");
                }
                lat = start.getDoubleValue("LATITUDE");
                lng = start.getDoubleValue("LONGITUDE");
            }
            List<JSONObject> stations = byDistance(store, lat, lng, start == null ? null : start.getString("UID"));
            List<JSONObject> result = new ArrayList<>(stations.subList(0, Math.min(END_STATION_LIMIT, stations.size())));
            for (JSONObject station : result) {
                station.put("tuijian", 0);
            }
            return Server.ok(result);
        });

        // Price per km of an order type: 1 same-city carpool, 2 return trip, 3 private custom.
        server.onMember("api/member/order/getOrderPrice", (request, member) -> {
            Double price = unitPrice(store, request.param("type"));
            return price == null ? Server.fail("订单类型有误") : Server.ok(price);
        });

        // Books a ride: the order is kept for the member, waiting for boarding (state 1), unpaid.
        server.onMember("api/member/order/saveOrder", (request, member) -> {
            Double price = unitPrice(store, request.param("type"));
            if (price == null) {
                return Server.fail("订单类型有误");
            }
            int type = request.intParam("type", 0);
            String startAddress = request.param("startAddress");
            String endAddress = request.param("endAddress");
            if (startAddress == null || startAddress.isEmpty()) {
                return Server.fail("请选择出发地~");
            }
            if (endAddress == null || endAddress.isEmpty()) {
                return Server.fail("请选择目的地~");
            }
            Double startLat = coordinate(request, "startLati");
            Double startLng = coordinate(request, "startLongi");
            Double endLat = coordinate(request, "endLati");
            Double endLng = coordinate(request, "endLongi");
            if (startLat == null || startLng == null || endLat == null || endLng == null) {
                return Server.fail("地址坐标有误");
            }
            long travelTime = request.params.get("travelTime") == null ? 0 : parseLong(request.param("travelTime"));
            if (travelTime <= 0) {
                return Server.fail("请选择出发时间~");
            }
            int travelerNum = request.intParam("travelerNum", 0);
            if (travelerNum < 1 || travelerNum > 6) {
                return Server.fail("乘车人数有误");
            }
            double distance = request.doubleParam("distance", 0);
            double orderAmount = request.doubleParam("orderAmount", 0);
            if (distance <= 0 || orderAmount <= 0) {
                return Server.fail("订单金额有误");
            }
            // The app prices the route at the unit price per km, times the passengers except for
            // private custom; its amounts are rounded to two places along the way.
            double expected = price * distance * (type == 3 ? 1 : travelerNum);
            if (Math.abs(expected - orderAmount) > 0.1) {
                return Server.fail("订单金额有误");
            }

            long now = System.currentTimeMillis();
            int uid = store.nextId();
            JSONObject order = new JSONObject(true);
            order.put("uid", uid);
            order.put("orderUid", uid);
            order.put("orderSn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + uid);
            order.put("memberUid", member.get("userUid"));
            order.put("type", type);
            order.put("orderState", 1);
            order.put("payState", 0);
            order.put("isComment", 0);
            order.put("serviceStar", 0);
            order.put("content", "");
            order.put("driverUid", 0);
            order.put("driverName", "");
            order.put("driverPhone", "");
            order.put("driverImage", null);
            order.put("plateNum", "");
            order.put("carColor", "");
            order.put("startAddress", startAddress);
            order.put("startLongi", startLng);
            order.put("startLati", startLat);
            order.put("endAddress", endAddress);
            order.put("endLongi", endLng);
            order.put("endLati", endLat);
            order.put("upStation", request.param("upStation"));
            order.put("downStation", request.param("downStation"));
            order.put("distance", distance);
            order.put("price", price);
            order.put("travelerNum", travelerNum);
            order.put("orderAmount", orderAmount);
            order.put("travelTime", String.valueOf(travelTime));
            order.put("userMessage", request.param("userMessage"));
            order.put("userAddress", request.param("userAddress"));
            order.put("userLongi", coordinate(request, "userLongi"));
            order.put("userLati", coordinate(request, "userLati"));
            order.put("addTime", now);
            order.put("upTime", 0L);
            order.put("downTime", 0L);
            store.table("order").add(0, order);
            MessagesApi.addOrderMessage(store, member.getString("userUid"), order);
            return Server.ok(String.valueOf(uid));
        });
    }

    /** The seed list's rows (an empty list when the seed has none). */
    private static List<JSONObject> rows(Store store, String name) {
        JSONArray array = store.seedList(name);
        List<JSONObject> rows = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                rows.add(array.getJSONObject(i));
            }
        }
        return rows;
    }

    private static JSONObject station(Store store, String uid) {
        for (JSONObject station : rows(store, "stations")) {
            if (uid.equals(station.getString("UID"))) {
                return station;
            }
        }
        return null;
    }

    /** Copies of the stations (but the one with skipUid), each with DISTANCE in km from the point, nearest first. */
    private static List<JSONObject> byDistance(Store store, double lat, double lng, String skipUid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject station : rows(store, "stations")) {
            if (skipUid != null && skipUid.equals(station.getString("UID"))) {
                continue;
            }
            JSONObject row = copy(station);
            row.put("DISTANCE", round(distanceKm(lat, lng, station.getDoubleValue("LATITUDE"), station.getDoubleValue("LONGITUDE"))));
            list.add(row);
        }
        list.sort(Comparator.comparingDouble(row -> row.getDoubleValue("DISTANCE")));
        return list;
    }

    private static Double unitPrice(Store store, String type) {
        JSONObject prices = store.seed.getJSONObject("orderPrices");
        return type == null || prices == null || !prices.containsKey(type.trim()) ? null : prices.getDouble(type.trim());
    }

    /** A numeric request field, or null when it is missing or not a number. */
    private static Double coordinate(Server.Request request, String name) {
        String value = request.param(name);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            double number = Double.parseDouble(value.trim());
            return Double.isNaN(number) || Double.isInfinite(number) ? null : number;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONObject copy(JSONObject row) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(row);
        return copy;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** Great-circle (haversine) distance in km. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double earthRadius = 6371.0088;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * earthRadius * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}

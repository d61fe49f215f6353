// Part of the stand-in server: the member's messages (api/member/msg/...) and driver info for the chat list
// (api/driver/getDriverInfo). Messages are rows of the table "msg":
//   uid (int), memberUid (the member's userUid), msgType (1 system, 2 order), content (String: the text of a
//   system message; for an order message the JSON of the order, as BeanNewMsgContent reads it, its orderState
//   as userOrderState), addTime ("yyyy-MM-dd HH:mm:ss").
// The seed's "systemMessages" are given to each member the first time the member's messages are read; MapApi
// (saving) and OrdersApi (cancelling) add an order message with addOrderMessage when a ride order changes
// state. Drivers are the seed's
// "drivers" (seed-messages.json); their pictures are made here and served under /qmyc/upload/.
package qmserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

class MessagesApi {

    static final String TABLE = "msg";
    static final int TYPE_SYSTEM = 1;
    static final int TYPE_ORDER = 2;
    /** The order fields an order message carries (BeanNewMsgContent), besides userOrderState. */
    private static final String[] ORDER_FIELDS = {"uid", "orderSn", "type", "startAddress", "endAddress",
            "startLati", "startLongi", "endLati", "endLongi", "travelTime", "travelerNum", "orderAmount",
            "driverOrderState", "payState", "payType", "memberUid", "driverUid", "userMessage",
            "distance", "isComment", "addTime"};

    static void register(Server server) {
        Store store = server.store;
        makeDriverPictures(server);

        // The latest system message and the latest order message of the member (system first; none, one
        // or both).
        server.onMember("api/member/msg/getNewMsg", (request, member) -> {
            List<JSONObject> result = new ArrayList<>();
            for (int type : new int[]{TYPE_SYSTEM, TYPE_ORDER}) {
                List<JSONObject> rows = messages(store, member, type);
                if (!rows.isEmpty()) {
                    result.add(reply(rows.get(0)));
                }
            }
            return Server.ok(result);
        });

        // The member's messages of one type, newest first, one page.
        server.onMember("api/member/msg/getMyMsgList", (request, member) -> {
            int type = request.intParam("msgType", 0);
            if (type != TYPE_SYSTEM && type != TYPE_ORDER) {
                return Server.fail("消息类型有误");
            }
            int pageNumber = Math.max(1, request.intParam("pageNumber", 1));
            int pageSize = Math.max(1, request.intParam("pageSize", 10));
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject row : Store.page(messages(store, member, type), pageNumber, pageSize)) {
                result.add(reply(row));
            }
            return Server.ok(result);
        });

        // Deletes one of the member's own messages.
        server.onMember("api/member/msg/deleteMsg", (request, member) -> {
            String uid = request.param("msgUid");
            JSONObject row = null;
            for (JSONObject r : store.table(TABLE)) {
                if (String.valueOf(r.get("uid")).equals(uid) && ownedBy(r, member)) {
                    row = r;
                    break;
                }
            }
            if (row == null) {
                return Server.fail("消息不存在或已删除");
            }
            store.table(TABLE).remove(row);
            return Server.ok("删除成功");
        });

        // A driver's name and picture. The id is the chat target id ("s_" + uid) or the bare uid.
        server.on("api/driver/getDriverInfo", request -> {
            String id = request.param("access_id");
            if (id != null && id.startsWith("s_")) {
                id = id.substring(2);
            }
            JSONObject driver = driver(store, id);
            if (driver == null) {
                return Server.fail("司机不存在");
            }
            JSONObject info = new JSONObject(true);
            info.put("uid", driver.getIntValue("uid"));
            info.put("driverName", driver.getString("driverName"));
            info.put("driverImage", driver.getString("driverImage"));
            JSONObject result = new JSONObject(true);
            result.put("driverInfo", info);
            return Server.ok(result);
        });
    }

    /** Adds a message for the member with this userUid and returns its row. */
    static JSONObject addMessage(Store store, String memberUid, int msgType, String content) {
        JSONObject row = new JSONObject(true);
        row.put("uid", store.nextId());
        row.put("memberUid", memberUid);
        row.put("msgType", msgType);
        row.put("content", content);
        row.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.table(TABLE).add(row);
        return row;
    }

    /** Adds an order message (the order's fields as its content) for the member with this userUid. */
    static JSONObject addOrderMessage(Store store, String memberUid, JSONObject order) {
        JSONObject content = new JSONObject(true);
        for (String field : ORDER_FIELDS) {
            if (order.containsKey(field)) {
                content.put(field, order.get(field));
            }
        }
        content.put("userOrderState", order.get("orderState"));
        return addMessage(store, memberUid, TYPE_ORDER, JSON.toJSONString(content));
    }

    /** The seed driver with this uid, or null. */
    static JSONObject driver(Store store, String uid) {
        JSONArray drivers = store.seedList("drivers");
        if (drivers == null || uid == null) {
            return null;
        }
        for (int i = 0; i < drivers.size(); i++) {
            JSONObject driver = drivers.getJSONObject(i);
            if (uid.equals(driver.getString("uid"))) {
                return driver;
            }
        }
        return null;
    }

    /** The member's messages of this type, newest first; gives the member the seed's system messages once. */
    private static List<JSONObject> messages(Store store, JSONObject member, int type) {
        giveSystemMessages(store, member);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.table(TABLE)) {
            if (ownedBy(row, member) && row.getIntValue("msgType") == type) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString("addTime"))
                .thenComparingInt(row -> row.getIntValue("uid")).reversed());
        return rows;
    }

    private static void giveSystemMessages(Store store, JSONObject member) {
        String memberUid = member.getString("userUid");
        if (store.find("msgGiven", "memberUid", memberUid) != null) {
            return;
        }
        JSONObject given = new JSONObject();
        given.put("memberUid", memberUid);
        store.table("msgGiven").add(given);
        JSONArray seeded = store.seedList("systemMessages");
        for (int i = 0; seeded != null && i < seeded.size(); i++) {
            JSONObject row = addMessage(store, memberUid, TYPE_SYSTEM, seeded.getJSONObject(i).getString("content"));
            row.put("addTime", seeded.getJSONObject(i).getString("addTime"));
        }
    }

    private static boolean ownedBy(JSONObject row, JSONObject member) {
        return String.valueOf(row.get("memberUid")).equals(member.getString("userUid"));
    }

    private static JSONObject reply(JSONObject row) {
        JSONObject reply = new JSONObject(true);
        reply.put("uid", row.getIntValue("uid"));
        reply.put("msgType", row.getIntValue("msgType"));
        reply.put("content", row.getString("content"));
        reply.put("addTime", row.getString("addTime"));
        return reply;
    }

    /** A round picture in the driver's colour for each seed driver, served at its driverImage path. */
    private static void makeDriverPictures(Server server) {
        JSONArray drivers = server.store.seedList("drivers");
        for (int i = 0; drivers != null && i < drivers.size(); i++) {
            JSONObject driver = drivers.getJSONObject(i);
            String path = driver.getString("driverImage");
            if (path == null || !path.startsWith("/")) {
                continue;
            }
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(Color.decode(driver.getString("color") == null ? "#4A90E2" : driver.getString("color")));
            g.fillOval(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                continue;
            }
            server.files.put(path.substring(1), out.toByteArray());
        }
    }
}

// Part of the stand-in server: its in-memory data, seeded from seed.json beside this file.
package qmserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {

    /** The seed as read: version record, areas, stations, cars, goods types, labels, drivers. */
    public final JSONObject seed;
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private int lastId = 1000;

    public Store(JSONObject seed) {
        this.seed = seed;
    }

    /** The seed files beside this class, one per area of the app. */
    private static final String[] SEEDS = {"seed.json", "seed-account.json", "seed-map.json",
            "seed-orders.json", "seed-goods.json", "seed-messages.json"};

    public static Store load() throws IOException {
        JSONObject seed = new JSONObject();
        for (String name : SEEDS) {
            try (InputStream in = Store.class.getResourceAsStream(name)) {
                if (in != null) {
                    seed.putAll(JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                }
            }
        }
        return new Store(seed);
    }

    public int nextId() {
        return ++lastId;
    }

    /** The rows of a table, made on first use. */
    public List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    public JSONArray seedList(String name) {
        return seed.getJSONArray(name);
    }

    /** The first row whose field equals value, or null. */
    public JSONObject find(String table, String field, Object value) {
        if (value == null) {
            return null;
        }
        for (JSONObject row : table(table)) {
            if (String.valueOf(value).equals(String.valueOf(row.get(field)))) {
                return row;
            }
        }
        return null;
    }

    /** The member whose access_id this is, or null. */
    public JSONObject member(String accessId) {
        return accessId == null || accessId.isEmpty() ? null : find("member", "access_id", accessId);
    }

    /** The rows from page (1-based) of the given size. */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }
}

/*
 * Gives the order tests their data and a few interaction shortcuts. Ride orders are written
 * straight into the server's order table instead of being created through requests. List refreshes
 * are triggered by calling the pull listener the list already holds, views are found by the exact
 * text they show, and form posts go over HTTP to the server's URL. Every helper is static and
 * keeps no state of its own; the Server passed in is the only thing the helpers share with the
 * test.
 */
package com.dalvirex.qm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import qmserver.Server;

/** Ride orders of the seed member put straight into the store, and small view helpers for the order tests. */
public final class OrdersFixture {

    /**
     * Private, and the class is final, so this holder of static helpers is never instantiated.
     */
    private OrdersFixture() {
    }

    /** A ride order of member "1" (newest first, as saveOrder adds them), driver 7. */
    public static JSONObject ride(Server server, int orderState, int payState) {
        // One fresh id from the store serves as uid and orderUid and is appended to the order
        // number and both addresses, so every call yields a distinct order.
        int uid = server.store.nextId();
        // With true, fastjson keeps the keys in insertion order, so the order serialises with its
        // fields in the sequence they are put below.
        JSONObject o = new JSONObject(true);
        o.put("uid", uid);
        o.put("orderUid", uid);
        o.put("orderSn", "2017010108000" + uid);
        o.put("memberUid", "1");
        o.put("orderState", orderState);
        o.put("payState", payState);
        o.put("isComment", 0);
        o.put("serviceStar", 0);
        o.put("content", "");
        o.put("driverUid", 7);
        o.put("driverName", "李师傅");
        o.put("driverPhone", "13900000007");
        o.put("driverImage", null);
        o.put("plateNum", "京A12345");
        o.put("carColor", "白色");
        o.put("startAddress", "起点" + uid);
        o.put("endAddress", "终点" + uid);
        o.put("distance", 10.0);
        o.put("price", 2.5);
        o.put("travelerNum", 2);
        o.put("orderAmount", 50.0);
        o.put("travelTime", "1483228800000");
        o.put("addTime", 1483225200000L);
        // The boarding time is set only for states 2 and 5, and the drop-off time only for 5. Any
        // other state leaves both at 0, so a state-5 order carries both times and a state-2 order
        // carries only the first.
        o.put("upTime", orderState == 2 || orderState == 5 ? 1483229000000L : 0L);
        o.put("downTime", orderState == 5 ? 1483230000000L : 0L);
        // The list holds this same object, so changes a test makes to the returned order show up
        // in the store.
        server.store.table("order").add(0, o);
        return o;
    }

    /** Runs the list's own pull listener, as a finished pull gesture does. */
    @SuppressWarnings("unchecked")
    public static void pull(PullToRefreshBase view, boolean up) {
        try {
            // Reads the library's private listener field by reflection. If no listener was
            // registered, the field is null and the call below fails with NullPointerException.
            Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            f.setAccessible(true);
            PullToRefreshBase.OnRefreshListener2 l = (PullToRefreshBase.OnRefreshListener2) f.get(view);
            if (up) {
                l.onPullUpToRefresh(view);
            } else {
                l.onPullDownToRefresh(view);
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as the field not existing, become an AssertionError, so
            // the test fails without pull declaring checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** The first view under root showing this text, or null. */
    public static View withText(View root, String text) {
        // A TextView matches only when its whole shown text equals the argument; a partial match
        // does not count. The root is checked before its children, so the search is depth-first
        // pre-order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Children are visited in index order, and the first non-null result ends the search.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Posts a form to the stand-in server; returns the body. */
    public static String post(Server server, String path, String... pairs) throws Exception {
        // Arguments alternate name, value, name, value. Only the values are URL-encoded; for
        // example "a", "x y" gives a=x+y. An odd count makes pairs[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(pairs[i]).append('=')
                    .append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        // The path is appended to server.url() exactly as given, so it must fit onto that URL
        // without an added separator.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The body is written and the stream closed before the reply is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() return the whole stream as one token, and an empty reply
        // falls back to "". getInputStream throws an IOException on an HTTP error status, so a
        // failed request fails the caller.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }
}

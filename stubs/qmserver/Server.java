// Stand-in for the app's two servers (the API under /qmyc/ and the version server under /APP/):
// a small HTTP server on 127.0.0.1 that keeps its data in memory, seeded from seed.json.
package qmserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Server {

    /** One API path: reads the request, answers with ok(...) or fail(...). */
    public interface Api {
        Object handle(Request request) throws Exception;
    }

    /** The form fields and uploaded files of one request. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int defaultValue) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value.trim());
        }

        public double doubleParam(String name, double defaultValue) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? defaultValue : Double.parseDouble(value.trim());
        }
    }

    public final Store store;
    private final Map<String, Api> apis = new HashMap<>();
    /** Stored files (uploaded images), fetched with GET under /qmyc/ + their key, e.g. "upload/a.jpg". */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private HttpServer http;

    public Server(Store store) {
        this.store = store;
        VersionApi.register(this);
        MemberApi.register(this);
        AccountApi.register(this);
        MapApi.register(this);
        GoodsApi.register(this);
        CommentApi.register(this);
        MessagesApi.register(this);
        OrdersApi.register(this);
        MainApi.register(this);
    }

    public void on(String path, Api api) {
        apis.put(path, api);
    }

    /** One API path for a logged-in member: gets the member whose access_id the request carries. */
    public interface ForMember {
        Object handle(Request request, JSONObject member) throws Exception;
    }

    /** A path for a logged-in member; an access_id that no member holds is refused with "请先登录". */
    public void onMember(String path, ForMember api) {
        on(path, request -> {
            JSONObject member = store.member(request.param("access_id"));
            return member == null ? fail("请先登录") : api.handle(request, member);
        });
    }

    public static JSONObject ok(Object result) {
        JSONObject reply = new JSONObject(true);
        reply.put("success", true);
        reply.put("msg", "ok");
        reply.put("result", result);
        return reply;
    }

    public static JSONObject fail(String msg) {
        JSONObject reply = new JSONObject(true);
        reply.put("success", false);
        reply.put("msg", msg);
        return reply;
    }

    /** Starts listening on 127.0.0.1; port 0 takes a free one. */
    public Server start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] file = path.startsWith("/qmyc/") ? files.get(path.substring(6)) : null;
        if (file != null) {
            String type = URLConnection.guessContentTypeFromName(path);
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        // "/qmyc/api/member/x" and "/APP/api/app/x" are both served as "api/...".
        int api = path.indexOf("/api/");
        String key = api < 0 ? path : path.substring(api + 1);
        byte[] body;
        int status = 200;
        try {
            Api handler = apis.get(key);
            if (handler == null) {
                status = 404;
                body = ("no such path: " + key).getBytes(StandardCharsets.UTF_8);
            } else {
                Request request = parse(exchange);
                Object reply;
                synchronized (store) {
                    reply = handler.handle(request);
                }
                body = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect)
                        .getBytes(StandardCharsets.UTF_8);
                System.out.println("[qmserver] " + key + " " + request.params.keySet());
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, request);
        }
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), request);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), request);
        }
        return request;
    }

    private static void parseForm(String form, Request request) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            request.params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            int nameAt = headers.indexOf("name=\"");
            if (nameAt < 0) {
                continue;
            }
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=\"")) {
                request.files.put(name, bytes);
            } else {
                request.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Starts the server: java -cp target/classes qmserver.Server [port] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8029;
        Server server = new Server(Store.load()).start(port);
        System.out.println("[qmserver] listening on " + server.url());
    }
}

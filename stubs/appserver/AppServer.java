// Stand-in for the app's own PHP server, which can't be had here: answers the app's form POSTs
// on 127.0.0.1:80 (the hosts file stubs/hosts points the app's host names here) from stubs/appserver/data.json.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer {
    private static AppServer running;
    private final JsonObject db;
    private final HttpServer http;
    private final Map<String, String> vis = new ConcurrentHashMap<>();

    private AppServer() throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/appserver/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static synchronized AppServer start() {
        try {
            if (running == null) running = new AppServer();
            return running;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        synchronized (AppServer.class) {
            http.stop(0);
            if (running == this) running = null;
        }
    }

    /** For tests only: the one way a user gets a vi (VIP) other than unpaid "". */
    public void setVi(String username, String vi) {
        vis.put(username, vi);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("AppServer: the app-server stand-in is listening on 127.0.0.1:80");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        parse(new String(body.toByteArray(), StandardCharsets.UTF_8), p);
        JsonObject answer = answer(ex.getRequestURI().getPath(), p);
        if (answer == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            byte[] b = answer.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
        }
        ex.close();
    }

    private static void parse(String form, Map<String, String> p) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private JsonObject answer(String path, Map<String, String> p) {
        JsonObject tables = db.getAsJsonObject("tables");
        JsonArray rows = new JsonArray();
        switch (path) {
            case "/ap/at.php":
                JsonObject ts = new JsonObject();
                ts.add("ts", db.get("notice"));
                return reply(200, "成功", ts);
            case "/ap/tivslgs.php":
                JsonObject u = user("username", p.get("username"));
                if (u == null || !u.get("password").getAsString().equals(p.get("password")))
                    return reply(400, "用户名或密码错误", null);
                return reply(200, "登录成功", account(u));
            case "/ap/tivsgx.php":
                u = p.containsKey("username") ? user("username", p.get("username")) : user("id", p.get("id"));
                return u == null ? reply(400, "无此用户", null) : reply(200, "成功", account(u));
            case "/ap/vsa.php":
                for (JsonElement list : db.getAsJsonArray("lessons"))
                    for (JsonElement row : tables.getAsJsonArray(list.getAsString()))
                        if (row.getAsJsonObject().get("id").getAsString().equals(p.get("ID"))) rows.add(row);
                return rows.size() == 0 ? reply(400, "无此视频", null) : reply(200, "成功", rows);
            case "/ap/pjs.php":
                for (JsonElement row : tables.getAsJsonArray(path))
                    if (!p.containsKey("na") || row.getAsJsonObject().get("na").getAsString().equals(p.get("na"))) rows.add(row);
                return reply(200, "成功", rows);
        }
        if (db.getAsJsonObject("search").has(path)) {
            String sos = p.containsKey("sos") ? p.get("sos") : "";
            for (JsonElement row : tables.getAsJsonArray(db.getAsJsonObject("search").get(path).getAsString()))
                if (row.getAsJsonObject().get("title").getAsString().contains(sos)) rows.add(row);
            return rows.size() == 0 ? reply(400, "查询无此数据", null) : reply(200, "成功", rows);
        }
        if (!tables.has(path)) return null;
        JsonArray all = tables.getAsJsonArray(path);
        if (!p.containsKey("page") || !p.containsKey("pagesize")) return reply(200, "成功", all);
        int size = Integer.parseInt(p.get("pagesize")), from = (Integer.parseInt(p.get("page")) - 1) * size;
        for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) rows.add(all.get(i));
        return rows.size() == 0 ? reply(300, "没有更多数据", null) : reply(200, "成功", rows);
    }

    private JsonObject user(String key, String value) {
        for (JsonElement u : db.getAsJsonArray("users"))
            if (u.getAsJsonObject().get(key).getAsString().equals(value)) return u.getAsJsonObject();
        return null;
    }

    private JsonObject account(JsonObject u) {
        String name = u.get("username").getAsString();
        JsonObject a = new JsonObject();
        a.addProperty("id", u.get("id").getAsString());
        a.addProperty("username", name);
        a.addProperty("vi", vis.containsKey(name) ? vis.get(name) : u.get("vi").getAsString());
        return a;
    }

    private static JsonObject reply(int code, String message, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        if (data != null) r.add("data", data);
        return r;
    }
}

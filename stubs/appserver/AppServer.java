// Stand-in for the app's own PHP server, which can't be had here: answers the app's form POSTs
// on 127.0.0.1:80 (http) and 127.0.0.1:443 (https, with the self-signed certificate in stubs/appserver/appserver.p12,
// which the tests' JVM trusts, see the pom) from stubs/appserver/data.json; the hosts file stubs/hosts points the
// app's host names here.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AppServer {
    private static AppServer running;
    private final JsonObject db;
    private final HttpServer http;
    private final HttpsServer https;
    private final Map<String, String> vis = new ConcurrentHashMap<>();
    private final Map<String, Map.Entry<Integer, String>> faults = new ConcurrentHashMap<>();
    private final Set<String> plain = ConcurrentHashMap.newKeySet();

    private AppServer() throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/appserver/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", this::handle);
        http.start();
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", this::handle);
        https.start();
    }

    private static SSLContext tls() throws IOException {
        try (InputStream in = Files.newInputStream(Paths.get("stubs/appserver/appserver.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "appserver".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "appserver".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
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
            https.stop(0);
            if (running == this) running = null;
        }
    }

    /** For tests only: the one way a user gets a vi (VIP) other than unpaid "". */
    public void setVi(String username, String vi) {
        vis.put(username, vi);
    }

    /** For tests only: the server answers path with this status and body, as a faulty server would. */
    public void answer(String path, int status, String body) {
        faults.put(path, new AbstractMap.SimpleEntry<>(status, body));
    }

    /** For tests only: whether path was asked over plain http. */
    public boolean askedOverPlainHttp(String path) {
        return plain.contains(path);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("AppServer: the app-server stand-in is listening on 127.0.0.1:80 and 443");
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
        String path = ex.getRequestURI().getPath();
        if (!(ex instanceof HttpsExchange)) plain.add(path);
        JsonObject answer = answer(path, p);
        if (faults.containsKey(path)) {
            byte[] b = faults.get(path).getValue().getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(faults.get(path).getKey(), b.length == 0 ? -1 : b.length);
            ex.getResponseBody().write(b);
        } else if (answer == null) {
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

// Stand-in for the app's remote servers: one local HTTP server answering every endpoint the app requests from the files under stubs/server/data/.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Paths are matched by their last segments, so any host the app names (rewritten by app.server) routes here:
 * .../weather?city=X (computed), .../{nodeId}?start=N (data/nodes/{nodeId}.json, only the nodes after N),
 * .../{name}.php or .../{name} (data/{name}.json: theme_config, gethotword, gethotsite, wallpaper_config,
 * live_wallpapers, theme_like), any other .../{file} from data/files/ (zips, images).
 * In JSON answers "{base}" becomes url() and "{param}" the request's query parameter.
 */
public final class StandInServer {
    private static final String[] CONDITIONS = {"Sunny", "Cloudy", "Rain", "Snow", "Fog"};
    private final HttpServer http;
    private final File data;

    private StandInServer(HttpServer http, File data) {
        this.http = http;
        this.data = data;
    }

    public static StandInServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StandInServer s = new StandInServer(http, dataDir());
            http.createContext("/", s::handle);
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private static File dataDir() {
        String p = System.getProperty("app.server.data");
        if (p != null) return new File(p);
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/server/data");
            if (f.isDirectory()) return f;
        }
        return new File("stubs/server/data");
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String last = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String text = null;
            File file = null;
            String name = last.endsWith(".php") ? last.substring(0, last.length() - 4) : last;
            if (last.startsWith("weather")) text = weather(q.getOrDefault("city", q.getOrDefault("q", "London")));
            else if (new File(data, "nodes/" + last + ".json").isFile()) text = nodes(last, q.get("start"));
            else if (!last.contains("..") && new File(data, name + ".json").isFile()) text = read(name + ".json");
            else if (!last.isEmpty() && !last.contains("..")) file = new File(data, "files/" + last);
            byte[] body;
            String type;
            if (text != null) {
                for (Map.Entry<String, String> e : q.entrySet()) text = text.replace("{" + e.getKey() + "}", e.getValue().replace("\"", ""));
                body = text.replace("{base}", url()).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            } else if (file != null && file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                type = last.endsWith(".zip") ? "application/zip" : last.endsWith(".png") ? "image/png" : "application/octet-stream";
            } else {
                send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, type, body);
        }
    }

    private String nodes(String nodeId, String start) throws IOException {
        JsonObject all = JsonParser.parseString(read("nodes/" + nodeId + ".json")).getAsJsonObject();
        JsonArray nodes = all.getAsJsonArray("nodes");
        int from = 0;
        try {
            from = Math.max(0, Integer.parseInt(start));
        } catch (Exception ignored) {
        }
        JsonArray after = new JsonArray();
        for (int i = from; i < nodes.size(); i++) after.add(nodes.get(i));
        all.add("nodes", after);
        return all.toString();
    }

    /**
     * A real weather service reports observed conditions, but here every value comes from the hash
     * of the lower-cased city name, so a city always gets the same weather and only {time}
     * changes. For example, h = 12 gives temp 12 % 35 - 5 = 7, high 11, low 2, condition "Rain"
     * (index 12 % 5 = 2) and humidity 42.
     */
    private String weather(String city) throws IOException {
        int h = Math.abs(city.toLowerCase().hashCode());
        int temp = h % 35 - 5;
        return read("weather.json").replace("{city}", city.replace("\"", ""))
                .replace("{code}", String.valueOf(h % 100000))
                .replace("{temp}", String.valueOf(temp))
                .replace("{high}", String.valueOf(temp + 4))
                .replace("{low}", String.valueOf(temp - 5))
                .replace("{condition}", CONDITIONS[h % CONDITIONS.length])
                .replace("{humidity}", String.valueOf(30 + h % 60))
                .replace("{time}", String.valueOf(System.currentTimeMillis()));
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.url());
        Thread.currentThread().join();
    }
}

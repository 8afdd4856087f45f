/*
 * Stand-in for the outside servers of the app's network jobs, run on this machine (README, "Local server"):
 * - the virus scan server of app.virusscan2.PatternApiHolder: v1/patterns?version=N sends the virus patterns of the data
 *   file beside this one (patterns.json, the document antivirusengine.AntivirusEngine.savePatterns reads) when their
 *   version is newer than N, else 204; v1/query answers the asked APK MD5s with the verdicts that file (or an earlier
 *   v1/report) holds for them; v1/report keeps the verdicts the app reports;
 * - the speed-test endpoints of app.speedtest.SpeedTester: speed/trace (the caller's address, and this machine's country
 *   as its location, XX when it has none), speed/down?bytes=N (N random bytes), speed/up (reads the uploaded bytes);
 * - the plain-http test URL of the Wi-Fi check wifiscan.SslStripCheck: wifi/http redirects to https, as a site does.
 * The app uses it when the system property server.url holds its address (config.RemoteConfig.SERVER_PROPERTY).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class LocalServer {
    public static final File PATTERNS = new File("stubs/server/patterns.json");

    private final HttpServer http;
    private final File patterns;
    /** Verdicts the app reported, by upper-case MD5. */
    private final Map<String, JsonObject> reported = new ConcurrentHashMap<>();

    public LocalServer(int port, File patterns) throws IOException {
        this.patterns = patterns;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/v1/patterns", this::patterns);
        http.createContext("/v1/query", this::query);
        http.createContext("/v1/report", this::report);
        http.createContext("/speed/trace", this::trace);
        http.createContext("/speed/down", this::download);
        http.createContext("/speed/up", this::upload);
        http.createContext("/wifi/http", this::httpsRedirect);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Arguments: [port, 0 (default) for a free one] [pattern file, default stubs/server/patterns.json]. */
    public static void main(String[] args) throws IOException {
        LocalServer server = new LocalServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? new File(args[1]) : PATTERNS);
        System.out.println("Serving " + server.patterns + " on " + server.url());
    }

    private JsonObject document() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(patterns.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void patterns(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        long asked = query != null && query.startsWith("version=") ? Long.parseLong(query.substring(8)) : 0L;
        JsonObject document = document();
        boolean newer = document.get("version").getAsLong() > asked;
        send(exchange, newer ? 200 : 204, newer ? document.toString().getBytes(StandardCharsets.UTF_8) : null);
    }

    private JsonObject verdict(JsonArray patterns, String md5) {
        for (JsonElement element : patterns) {
            JsonObject pattern = element.getAsJsonObject();
            if (pattern.has("md5") && pattern.get("md5").getAsString().equalsIgnoreCase(md5)) {
                JsonObject verdict = new JsonObject();
                verdict.addProperty("score", pattern.has("score") ? pattern.get("score").getAsInt() : 9);
                verdict.add("virus_name", pattern.get("name"));
                return verdict;
            }
        }
        return reported.get(md5.toUpperCase(Locale.ROOT));
    }

    private void query(HttpExchange exchange) throws IOException {
        JsonArray patterns = document().getAsJsonArray("patterns");
        JsonArray results = new JsonArray();
        for (JsonElement md5 : body(exchange).getAsJsonArray("md5")) {
            JsonObject verdict = verdict(patterns, md5.getAsString());
            if (verdict != null) {
                JsonObject result = verdict.deepCopy();
                result.add("md5", md5);
                results.add(result);
            }
        }
        JsonObject response = new JsonObject();
        response.add("results", results);
        send(exchange, 200, response.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void report(HttpExchange exchange) throws IOException {
        for (JsonElement element : body(exchange).getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject verdict = new JsonObject();
            verdict.add("score", item.get("score"));
            if (item.has("virus_name")) verdict.add("virus_name", item.get("virus_name"));
            reported.put(item.get("md5").getAsString().toUpperCase(Locale.ROOT), verdict);
        }
        send(exchange, 200, "{}".getBytes(StandardCharsets.UTF_8));
    }

    private void trace(HttpExchange exchange) throws IOException {
        String country = Locale.getDefault().getCountry();
        String text = "ip=" + exchange.getRemoteAddress().getAddress().getHostAddress() + "\nloc=" + (country.isEmpty() ? "XX" : country) + "\n";
        send(exchange, 200, text.getBytes(StandardCharsets.UTF_8));
    }

    private void download(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        long length = query != null && query.startsWith("bytes=") ? Long.parseLong(query.substring(6)) : 0L;
        byte[] chunk = new byte[64 * 1024];
        new Random().nextBytes(chunk);
        exchange.sendResponseHeaders(200, length);
        try (OutputStream out = exchange.getResponseBody()) {
            for (long sent = 0; sent < length; sent += chunk.length) {
                out.write(chunk, 0, (int) Math.min(chunk.length, length - sent));
            }
        } finally {
            exchange.close();
        }
    }

    private void upload(HttpExchange exchange) throws IOException {
        long received = 0;
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[64 * 1024];
            for (int read; (read = in.read(buffer)) != -1; ) received += read;
        }
        send(exchange, 200, ("received=" + received + "\n").getBytes(StandardCharsets.UTF_8));
    }

    private void httpsRedirect(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().add("Location", "https://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI());
        send(exchange, 301, null);
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) exchange.getResponseBody().write(body);
        exchange.close();
    }
}

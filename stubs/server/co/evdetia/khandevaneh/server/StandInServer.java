// Stand-in for the app's backend: a plain HTTP server on 127.0.0.1 that answers the paths the app's
// Retrofit interfaces name with the JSON in stubs/server/data/<path>/<METHOD>.json.
package co.evdetia.khandevaneh.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Paths are looked up without the app's "api/v1/" prefix and without slashes at either end, so
 * "/api/v1/get_profile/" reads data/get_profile/GET.json. A request whose body is JSON reads
 * <METHOD>-json.json first where that file exists. A data file's first line is a "//" comment, which is
 * not sent; "{{server}}" in a data file becomes {@link #url()}. Profile edits stay: get_profile/ answers
 * with the fields that edit_profile/ was last sent.
 */
public class StandInServer {

    private static final File DATA = new File("stubs/server/data");
    private static final String API_PREFIX = "api/v1/";
    /** The endpoints that buy with the user's coins or score. */
    private static final List<String> PURCHASES = Arrays.asList(
            "gallery/purchase_media", "shop/product/purchase", "contest/participation/access_code");

    /** One request as the server received it. Header names are matched ignoring case. */
    public static class Request {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, String query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query);
        }
    }

    private final HttpServer server;
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, int[]> answers = new HashMap<>();
    private volatile boolean grantPurchases = false;
    /** The profile fields last sent to edit_profile/; get_profile/ answers with them. */
    private final JsonObject profileEdits = new JsonObject();

    private StandInServer(HttpServer server) {
        this.server = server;
    }

    public static StandInServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final StandInServer standIn = new StandInServer(http);
        http.createContext("/", exchange -> {
            try {
                standIn.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return standIn;
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** Purchases are refused until a test grants them. */
    public void setGrantPurchases(boolean grant) {
        grantPurchases = grant;
    }

    /** Every later request to the path gets the status (with an error body). */
    public void answer(String path, int status) {
        answer(path, status, Integer.MAX_VALUE);
    }

    /** The next {@code times} requests to the path get the status; 0 times lifts it. */
    public synchronized void answer(String path, int status, int times) {
        answers.put(key(path), new int[]{status, times});
    }

    public void stop() {
        server.stop(0);
    }

    private static String key(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.startsWith(API_PREFIX)) {
            p = p.substring(API_PREFIX.length());
        }
        return p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            headers.put(h.getKey(), h.getValue().get(0));
        }
        InputStream in = exchange.getRequestBody();
        if ("gzip".equals(headers.get("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        String body = new String(readAll(in), StandardCharsets.UTF_8);
        String key = key(path);

        String type = headers.get("Content-Type");
        int[] answer;
        synchronized (this) {
            requests.add(new Request(method, path, exchange.getRequestURI().getRawQuery(), headers, body));
            if (key.equals("edit_profile") && body.contains("{")) {
                // the profile goes as JSON, alone or as the first part of a multipart body
                JsonReader profile = new JsonReader(new StringReader(body.substring(body.indexOf('{'))));
                for (Map.Entry<String, JsonElement> field : new JsonParser().parse(profile).getAsJsonObject().entrySet()) {
                    profileEdits.add(field.getKey(), field.getValue());
                }
            }
            answer = answers.get(key);
            if (answer != null && answer[1] > 0) {
                answer[1]--;
            } else {
                answer = null;
            }
        }

        if (answer != null) {
            send(exchange, answer[0], error("Stand-in answer " + answer[0] + "."));
        } else if (PURCHASES.contains(key) && !grantPurchases) {
            send(exchange, 400, error("Not enough score for this purchase."));
        } else {
            File dir = new File(DATA, key);
            File file = new File(dir, method + "-json.json");
            if (type == null || !type.startsWith("application/json") || !file.isFile()) {
                file = new File(dir, method + ".json");
            }
            if (file.isFile()) {
                String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                if (json.startsWith("//")) {
                    json = json.substring(json.indexOf('\n') + 1);
                }
                json = json.replace("{{server}}", url());
                if (key.equals("get_profile")) {
                    JsonObject profile = new JsonParser().parse(json).getAsJsonObject();
                    synchronized (this) {
                        for (Map.Entry<String, JsonElement> field : profileEdits.entrySet()) {
                            if (profile.has(field.getKey())) {
                                profile.add(field.getKey(), field.getValue());
                            }
                        }
                    }
                    json = profile.toString();
                }
                send(exchange, 200, json);
            } else {
                send(exchange, 404, error("No stand-in data for " + method + " " + path));
            }
        }
    }

    /** Shaped as api.ErrorResponse. */
    private static String error(String message) {
        return "{\"errors\": [\"" + message.replace("\"", "'") + "\"]}";
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

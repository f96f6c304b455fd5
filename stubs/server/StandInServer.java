/*
 * Stand-in for the app's own REST back end, which can't be had here: a small HTTP server on 127.0.0.1 that keeps its
 * state in memory (users, their e-mails, passwords and mobile tokens, devices, push tokens, and what an administrator
 * would have set up, read from seed.json beside this file at start) and answers the routes the app calls, with the
 * verbs, paths, headers and JSON field names the app's code uses. It is not the real server.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class StandInServer {

    /** One route's work: the request as read, the answer to send. */
    public interface Route {
        Answer handle(Request request);
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> pathParams = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        /** The JSON body, or the multipart form's text parts as a JSON object. */
        public JsonObject body = new JsonObject();
        /** The multipart form's file parts by name. */
        public final Map<String, byte[]> files = new HashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String text(String field) {
            JsonElement value = body.get(field);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    public static final class Answer {
        public final int code;
        public final JsonObject body;

        public Answer(int code, JsonObject body) {
            this.code = code;
            this.body = body;
        }
    }

    public final Gson gson = new Gson();
    public final JsonObject seed;
    /** Users by id; each is the user JSON the app reads, plus "password", "sessions", "devices". */
    public final Map<Long, JsonObject> users = new LinkedHashMap<>();
    /** Places as the administrator set them up (seed "places"), with what the app's calls changed in them. */
    public final JsonArray places = new JsonArray();
    /** Events (invites) with their guests: seed "events" plus those the app created. */
    public final List<JsonObject> events = new ArrayList<>();
    /** Reservations of units, made through the ru/ routes. */
    public final List<JsonObject> reservations = new ArrayList<>();
    /** Every remote open or close the app asked for, with its outcome, in order. */
    public final List<JsonObject> openEvents = new ArrayList<>();
    /** Requests answered, "METHOD path" each, in order. */
    public final List<String> log = new ArrayList<>();
    private final AtomicLong nextId = new AtomicLong(1000);
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastAnswerNanos = System.nanoTime() - 3_600_000_000_000L;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final HttpServer http;

    public StandInServer(String seedFile, int port) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        for (JsonElement user : seed.getAsJsonArray("users")) {
            JsonObject copy = user.getAsJsonObject().deepCopy();
            copy.add("sessions", new JsonArray());
            copy.add("devices", new JsonObject());
            users.put(copy.get("id").getAsLong(), copy);
            nextId.set(Math.max(nextId.get(), copy.get("id").getAsLong() + 1));
        }
        Routes.addAccountRoutes(this);
        Model.load(this);
        PlaceRoutes.addPlaceRoutes(this);
        LockRoutes.addLockRoutes(this);
        InviteRoutes.addInviteRoutes(this);
        ReservationRoutes.addReservationRoutes(this);
        EventRoutes.addEventRoutes(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    /** Starts a server with the seed file beside this source on a free loopback port. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer(System.getProperty("braletia.server.seed", "stubs/server/seed.json"), 0);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** True while a request is being answered. */
    public boolean busy() {
        return busy.get() > 0;
    }

    /** Milliseconds since the last answer was sent (the app may still be reading it). */
    public long millisSinceLastAnswer() {
        return (System.nanoTime() - lastAnswerNanos) / 1_000_000;
    }

    public long newId() {
        return nextId.getAndIncrement();
    }

    /** Adds a route: a verb and a path whose {name} segments match any one segment. */
    public void route(String method, String path, Route route) {
        routes.put(method + " " + (path.startsWith("/") ? path.substring(1) : path), route);
    }

    /** The user whose mobile token is in Authorization and whose id is in X-User-Id, or null. */
    public JsonObject session(Request request) {
        String token = request.header("Authorization");
        String id = request.header("X-User-Id");
        if (token == null || id == null) {
            return null;
        }
        try {
            JsonObject user = users.get(Long.parseLong(id.trim()));
            return user != null && user.getAsJsonArray("sessions").contains(new com.google.gson.JsonPrimitive(token))
                    ? user : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Answer ok(JsonObject body) {
        return new Answer(200, body);
    }

    public static Answer status(int status) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        return new Answer(200, body);
    }

    /** What the app reads as an expired session. */
    public static Answer unauthorized() {
        return new Answer(401, new JsonObject());
    }

    private void serve(HttpExchange exchange) throws IOException {
        busy.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            Request request = new Request(exchange.getRequestMethod(), path);
            exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    String[] kv = pair.split("=", 2);
                    request.query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
            byte[] raw = readAll(exchange.getRequestBody());
            String type = request.header("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                readMultipart(request, raw, type);
            } else if (raw.length > 0) {
                JsonElement json = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    request.body = json.getAsJsonObject();
                }
            }
            Answer answer;
            synchronized (this) {
                Route route = match(request);
                log.add(request.method + " " + path);
                answer = route == null ? new Answer(404, new JsonObject()) : route.handle(request);
            }
            byte[] out = answer.body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer.code, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            byte[] out = ("{\"error\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
            // A body that is not JSON is the caller's fault.
            exchange.sendResponseHeaders(e instanceof com.google.gson.JsonParseException ? 400 : 500, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            exchange.close();
            lastAnswerNanos = System.nanoTime();
            busy.decrementAndGet();
        }
    }

    private Route match(Request request) {
        String[] segments = request.path.split("/");
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            String[] verbAndPath = entry.getKey().split(" ", 2);
            String[] pattern = verbAndPath[1].split("/");
            if (!verbAndPath[0].equals(request.method) || pattern.length != segments.length) {
                continue;
            }
            Map<String, String> params = new HashMap<>();
            boolean same = true;
            for (int i = 0; i < pattern.length && same; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    params.put(pattern[i].substring(1, pattern[i].length() - 1), decode(segments[i]));
                } else {
                    same = pattern[i].equals(segments[i]);
                }
            }
            if (same) {
                request.pathParams.putAll(params);
                return entry.getValue();
            }
        }
        return null;
    }

    private static void readMultipart(Request request, byte[] raw, String type) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                request.files.put(name.group(1), bytes);
            } else {
                request.body.addProperty(name.group(1), new String(bytes, StandardCharsets.UTF_8));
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

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Runs the server alone until stopped: `java -cp target/classes:... server.StandInServer`. */
    public static void main(String[] args) throws Exception {
        StandInServer server = start();
        System.out.println("stand-in server at " + server.url());
        Thread.currentThread().join();
    }
}

// Stand-in for the app's backend servers, which can't be had here: one small HTTP server on
// 127.0.0.1 that serves every route the app calls (all path prefixes on one base URL), with
// in-memory state and seed data read from stubs/server/data.
package com.elbevia.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start(int)} (0 = any free port); the app's base URL is {@link #url()}.
 * Requests are handled one at a time on a single thread, so the state needs no locking.
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final String url;
    final Store store;
    final State state;
    final Accounts accounts;
    final Redwood redwood;
    final Content content;

    private StubServer(int port, Path dataDir) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try {
            store = new Store(dataDir, url);
            state = new State(store);
            accounts = new Accounts(this);
            redwood = new Redwood(this);
            content = new Content(this);
        } catch (RuntimeException e) {
            http.stop(0);
            throw e;
        }
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1 with the data folder of {@link #defaultDataDir()}. */
    public static StubServer start(int port) {
        return start(port, defaultDataDir());
    }

    public static StubServer start(int port, Path dataDir) {
        try {
            return new StubServer(port, dataDir);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start: " + e.getMessage(), e);
        }
    }

    /** The system property elbevia.stubserver.data, else stubs/server/data under the working dir. */
    public static Path defaultDataDir() {
        return Paths.get(System.getProperty("elbevia.stubserver.data", "stubs/server/data"));
    }

    /** The base URL every route lives under, e.g. http://127.0.0.1:8123/ */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The bodies of the analytics events received so far. */
    public List<JsonObject> haloEvents() {
        return onServer(() -> new ArrayList<>(state.haloEvents));
    }

    /** The Snowplow events received so far (their tracker fields, e.g. "e", "se_ca", "se_ac"). */
    public List<JsonObject> snowplowEvents() {
        return onServer(() -> new ArrayList<>(state.snowplowEvents));
    }

    /** The text of the last mail the server "sent" to an address (verification codes), or null. */
    public String lastMail(String email) {
        return onServer(() -> state.mails.get(email == null ? null : email.toLowerCase()));
    }

    /** Reads the state on the server's own thread, which is the only one that changes it. */
    private <T> T onServer(Callable<T> read) {
        try {
            return executor.submit(read).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Arguments: [port, default 8123] [data folder]. Runs until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8123;
        StubServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Stand-in server listening on " + server.url());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- request handling

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req(ex);
            accounts.authenticate(r);
            Object result = accounts.route(r);
            if (result == null) result = redwood.route(r);
            if (result == null) result = content.route(r);
            // The analytics collector (Snowplow's POST path) keeps the events of each payload.
            if (result == null && r.is("POST", "com.snowplowanalytics.snowplow/tp2")) result = snowplow(r);
            if (result == null) throw new Fail(404, Errors.rails("not_found", "No route for " + r.method + " /" + r.path));
            reply = result instanceof Reply ? (Reply) result : Reply.json(200, (JsonElement) result);
        } catch (Fail f) {
            reply = Reply.json(f.status, f.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.json(500, Errors.rails("server_error", String.valueOf(e)));
        }
        if (reply.cookie != null) ex.getResponseHeaders().add("Set-Cookie", reply.cookie);
        if (reply.body == null) {
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private Object snowplow(Req r) {
        JsonArray data = Json.arrOf(r.body(), "data");
        if (data.size() == 0) throw new Fail(400, Errors.rails("bad_request", "data is required"));
        for (JsonElement e : data) state.snowplowEvents.add(e.getAsJsonObject());
        return Reply.noContent();
    }

    /** One parsed request: method, path segments, query, JSON body and the caller's identity. */
    static final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final String[] seg;
        final Map<String, String> query = new LinkedHashMap<>();
        final String rawBody;
        final List<String> args = new ArrayList<>();
        State.User user;
        State.User mfaUser;
        boolean badToken;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            String p = ex.getRequestURI().getRawPath();
            while (p.startsWith("/")) p = p.substring(1);
            while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
            path = decode(p);
            seg = path.isEmpty() ? new String[0] : p.split("/");
            for (int i = 0; i < seg.length; i++) seg[i] = decode(seg[i]);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    int eq = kv.indexOf('=');
                    if (eq < 0) query.put(decode(kv), "");
                    else query.put(decode(kv.substring(0, eq)), decode(kv.substring(eq + 1)));
                }
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(buf);
            rawBody = buf.toString(StandardCharsets.UTF_8);
        }

        /** Matches method and path; "*" matches one segment and is captured into {@link #args}. */
        boolean is(String m, String pattern) {
            if (!method.equals(m)) return false;
            String[] p = pattern.split("/");
            if (p.length != seg.length) return false;
            List<String> caps = new ArrayList<>();
            for (int i = 0; i < p.length; i++) {
                if (p[i].equals("*")) caps.add(seg[i]);
                else if (!p[i].equals(seg[i])) return false;
            }
            args.clear();
            args.addAll(caps);
            return true;
        }

        String arg(int i) {
            return args.get(i);
        }

        String q(String key) {
            return query.get(key);
        }

        /** The body as a JSON object; an empty body reads as {}. */
        JsonObject body() {
            if (rawBody.isBlank()) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(rawBody);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // reported below
            }
            throw new Fail(400, Errors.rails("bad_request", "The body is not a JSON object"));
        }

        List<String> headers(String name) {
            List<String> v = ex.getRequestHeaders().get(name);
            return v == null ? List.of() : v;
        }

        String cookie(String name) {
            for (String h : headers("Cookie")) {
                for (String part : h.split(";")) {
                    String[] kv = part.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name)) return kv[1];
                }
            }
            return null;
        }

        /** The signed-in user, or a 401 in the error shape of the route's server. */
        State.User requireUser() {
            if (user != null) return user;
            String msg = "Authentication is required";
            throw new Fail(401, path.startsWith("red/") ? Errors.red(401, msg) : Errors.rails("invalid_token", msg));
        }

        private static String decode(String s) {
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        }
    }

    /** A reply other than a plain 200 JSON body. */
    static final class Reply {
        final int status;
        final byte[] body;
        final String contentType;
        String cookie;

        Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        static Reply noContent() {
            return new Reply(204, null, null);
        }
    }

    /** Thrown by handlers to answer with an error status and body. */
    static final class Fail extends RuntimeException {
        final int status;
        final JsonElement body;

        Fail(int status, JsonElement body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    /** The two error shapes the app parses: Rails/auth and Redwood. */
    static final class Errors {
        static JsonObject rails(String error, String description) {
            JsonObject o = new JsonObject();
            o.addProperty("error", error);
            o.addProperty("error_description", description);
            o.add("errors", Json.arr(description));
            return o;
        }

        static JsonObject red(int code, String message) {
            JsonObject e = new JsonObject();
            e.addProperty("code", code);
            e.addProperty("message", message);
            JsonObject o = new JsonObject();
            o.add("error", e);
            return o;
        }
    }
}

/*
 * Stand-in for the app's REST API (base, CDN and SDK hosts), for local runs and tests.
 * Serves on 127.0.0.1 the endpoints that the app's Retrofit routers and the SDK's services call,
 * under /v1/, plus the upload URLs it hands out under /uploads/. State lives in memory and is
 * seeded from the JSON files loaded from the class path under stubdata/.
 * Errors use the body the app's RetrofitException parses into ApiErrorList:
 * [{"code": ..., "message": ..., "human_message": ...}].
 */
package com.velnemex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final DateTimeFormatter DATE_FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    /** Runs on each /v1/ call before it is handled, outside the store's lock: a test may hold a call here, as a slow network would. */
    volatile Consumer<Call> beforeHandling = call -> { };

    private ApiServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        this.executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-api");
            thread.setDaemon(true);
            return thread;
        });
        new AccountApi(store).register(this);
        new OfferApi(store).register(this);
        new WalletApi(store).register(this);
        new SdkApi(store).register(this);
        server.createContext("/", this::dispatch);
        server.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static ApiServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ApiServer api = new ApiServer(http, Store.load());
            http.start();
            api.store.rootUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            return api;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub API on port " + port, e);
        }
    }

    /** The base URL the app and the SDK use, e.g. "http://127.0.0.1:8080/v1/". */
    public String baseUrl() {
        return store.rootUrl + "v1/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** What the server holds, for the tests of this package that read it. */
    Store state() {
        return store;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer api = start(port);
        System.out.println(api.baseUrl());
    }

    // ---------------------------------------------------------------------------------------
    // Routing

    interface Handler {
        Reply handle(Call call);
    }

    private record Route(String method, Pattern pattern, List<String> names, Handler handler) {}

    /** Registers a handler; path is relative to /v1/ and may hold {name} segments. */
    void route(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange, store);
            String path = exchange.getRequestURI().getRawPath();
            if (path.startsWith("/uploads/")) {
                call.params.put("reference", decode(path.substring("/uploads/".length())));
                synchronized (store) {
                    reply = SdkApi.receiveUpload(store, call);
                }
            } else if (path.startsWith("/v1/")) {
                beforeHandling.accept(call);
                reply = route(call, exchange.getRequestMethod(), path.substring("/v1/".length()));
            } else {
                throw ApiException.of(404, "not_found", "Unknown address.");
            }
        } catch (ApiException e) {
            reply = new Reply(e.status, e.errors);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, ApiException.of(500, "internal_error", "Something went wrong.").errors);
        }
        send(exchange, reply);
    }

    private Reply route(Call call, String method, String path) {
        for (Route route : routes) {
            if (!route.method.equals(method)) continue;
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            for (int i = 0; i < route.names.size(); i++) {
                call.params.put(route.names.get(i), decode(m.group(i + 1)));
            }
            synchronized (store) {
                return route.handler.handle(call);
            }
        }
        throw ApiException.of(404, "not_found", "Unknown address.");
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1);
            exchange.close();
            return;
        }
        byte[] bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    static String now() {
        return DATE_FORMAT.format(Instant.now());
    }

    // ---------------------------------------------------------------------------------------
    // Requests, replies and errors

    /** A reply: a status and a JSON body, or no body. */
    record Reply(int status, JsonElement body) {
        static Reply ok(JsonElement body) {
            return new Reply(200, body);
        }

        static Reply created(JsonElement body) {
            return new Reply(201, body);
        }

        static Reply noContent() {
            return new Reply(204, null);
        }
    }

    /** An error reply in the app's ApiErrorList shape. */
    static final class ApiException extends RuntimeException {
        final int status;
        final JsonArray errors;

        ApiException(int status, JsonArray errors) {
            super(status + " " + errors);
            this.status = status;
            this.errors = errors;
        }

        static JsonObject error(String code, String humanMessage) {
            JsonObject error = new JsonObject();
            error.addProperty("code", code);
            error.addProperty("message", code.replace('_', ' '));
            error.addProperty("human_message", humanMessage);
            return error;
        }

        static ApiException of(int status, String code, String humanMessage) {
            JsonArray errors = new JsonArray();
            errors.add(error(code, humanMessage));
            return new ApiException(status, errors);
        }
    }

    /** One request: path parameters, query, form or JSON body, headers and the signed-in user. */
    static final class Call {
        final HttpExchange exchange;
        final Store store;
        final Map<String, String> params = new HashMap<>();
        private final Map<String, String> query;
        private byte[] body;

        Call(HttpExchange exchange, Store store) {
            this.exchange = exchange;
            this.store = store;
            this.query = parsePairs(exchange.getRequestURI().getRawQuery());
        }

        String path(String name) {
            return params.get(name);
        }

        long pathId(String name) {
            try {
                return Long.parseLong(params.get(name));
            } catch (NumberFormatException e) {
                throw ApiException.of(404, "not_found", "Unknown id.");
            }
        }

        String query(String name) {
            return query.get(name);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        byte[] bytes() {
            if (body == null) {
                try {
                    body = exchange.getRequestBody().readAllBytes();
                } catch (IOException e) {
                    throw ApiException.of(400, "bad_request", "The request body could not be read.");
                }
            }
            return body;
        }

        String form(String name) {
            return parsePairs(new String(bytes(), StandardCharsets.UTF_8)).get(name);
        }

        JsonObject json() {
            String text = new String(bytes(), StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return new JsonObject();
            try {
                JsonElement element = JsonParser.parseString(text);
                if (element.isJsonObject()) return element.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // reported below
            }
            throw ApiException.of(400, "bad_request", "The request body is not a JSON object.");
        }

        /** The token of "Authorization: Token token=...", or null. */
        String token() {
            String value = header("Authorization");
            if (value == null || !value.startsWith("Token")) return null;
            int at = value.indexOf("token=");
            return at < 0 ? null : value.substring(at + "token=".length()).replace("\"", "").trim();
        }

        /** email and password of "Authorization: Basic ...", or null. */
        String[] basicCredentials() {
            String value = header("Authorization");
            if (value == null || !value.startsWith("Basic ")) return null;
            try {
                String decoded = new String(Base64.getDecoder().decode(value.substring(6).trim()), StandardCharsets.UTF_8);
                int colon = decoded.indexOf(':');
                return colon < 0 ? null : new String[] {decoded.substring(0, colon), decoded.substring(colon + 1)};
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        /** The signed-in user; a missing or unknown token is a 401. */
        Store.User user() {
            String token = token();
            if (token == null) throw ApiException.of(401, "unauthorized", "Please sign in again.");
            Store.User user = store.userForToken(token);
            if (user == null) throw ApiException.of(401, "invalid_token", "Your session has expired. Please sign in again.");
            return user;
        }

        private static Map<String, String> parsePairs(String raw) {
            Map<String, String> pairs = new HashMap<>();
            if (raw == null || raw.isEmpty()) return pairs;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) pairs.put(decode(pair), "");
                else pairs.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
            return pairs;
        }
    }
}

/*
 * Stand-in for the app's backend, which cannot be had: a small working server on this machine
 * (JDK HTTP server + org.json) that answers the endpoints of ApiService at their paths, verbs and
 * field names. Its state lives in memory, seeded from data.json beside this file; each reply is
 * computed from the request and that state. Request bodies arrive and reply payloads leave
 * encrypted with the app's payload cipher (com.dormerex.core.Decryptor).
 */
package com.dormerex.stubs;

import com.dormerex.core.Decryptor;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class LocalServer {

    /** How long an access token stays valid. */
    static final long ACCESS_TOKEN_MILLIS = 15 * 60 * 1000L;

    /** One request: its path (without the leading "/" and the "mobile/" prefix), fields and caller. */
    public static final class Request {
        public final String path;
        public final JSONObject fields;
        /** The customer whose access token came with the request, or null. */
        public final JSONObject customer;
        /** A multipart request's files, decrypted, by their file names in the order sent. */
        public final Map<String, byte[]> files;

        Request(String path, JSONObject fields, JSONObject customer, Map<String, byte[]> files) {
            this.path = path;
            this.fields = fields;
            this.customer = customer;
            this.files = files;
        }
    }

    interface Endpoint {
        JSONObject answer(Request request) throws JSONException;
    }

    private static final class Session {
        final String username;
        final long expires;

        Session(String username, long expires) {
            this.username = username;
            this.expires = expires;
        }
    }

    private final HttpServer http;
    private final Decryptor cipher = new Decryptor();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Paths answered without a session. */
    private final Set<String> open = new HashSet<>();
    private final Map<String, Session> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** The seeded state, changed in place by the requests. */
    public final JSONObject data;
    /** The transaction logs the app has sent, each the fields it sent. */
    public final List<JSONObject> transactionLogs = Collections.synchronizedList(new ArrayList<>());

    private LocalServer(int port, File dataFile) throws IOException, JSONException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // The data's addresses on this server are written "{server}/path": they get the address it runs on.
        data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)
                .replace("{server}/", baseUrl()));
        http.createContext("/", this::handle);
        routes();
    }

    /** Starts a server on the loopback port given (0: a free one), seeded from the data file. */
    public static LocalServer start(int port, File dataFile) throws IOException, JSONException {
        LocalServer server = new LocalServer(port, dataFile);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's setting api_base_url takes to reach this server. */
    public String baseUrl() {
        String host = http.getAddress().getAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Answers path with endpoint; needsSession: only for a caller with a valid access token. */
    void route(String path, boolean needsSession, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        if (!needsSession) {
            open.add(path);
        }
    }

    /** Serves the paths under prefix with a handler of its own (plain, unencrypted answers). */
    void context(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    private void routes() {
        route("mobile_version/android", false, r -> ok(data.getJSONObject("version")));
        route("api/user/config", false, r -> ok(data.getJSONObject("config")));
        route("api/user/dreamplus/config", false,
                r -> ok(new JSONObject().put("config_dreamplus", data.getJSONArray("dreamplus_config"))));
        route("api/data/init", false, r -> ok(data.getJSONObject("init")));
        route("api/oauth2/refresh_token", false, this::refreshToken);
        route("api/user/transaction/log", false, this::transactionLog);
        route("api/user/il/transaction/log", false, this::transactionLog);
        route("api/user/branch", false, r -> ok(data.getJSONObject("branches")));
        route("api/user/omni/token", false, r -> ok(new JSONObject().put("access_token", UUID.randomUUID().toString())));
        LoginEndpoints.register(this);
        RegisterEndpoints.register(this);
        HomeEndpoints.register(this);
        CredentialsEndpoints.register(this);
        CashEndpoints.register(this);
        DreamPlusEndpoints.register(this);
        PersonalDataEndpoints.register(this);
        InstalmentEndpoints.register(this);
        PaymentEndpoints.register(this);
        HigherLimitEndpoints.register(this);
        ServedPages.register(this);
    }

    // ---- endpoints -------------------------------------------------------------------------

    private JSONObject refreshToken(Request r) throws JSONException {
        String username;
        synchronized (this) {
            username = refreshTokens.remove(r.fields.optString("refresh_token"));
        }
        if (username == null) {
            return fail("เซสชันหมดอายุ กรุณาเข้าสู่ระบบใหม่", "E401");
        }
        return ok(issueTokens(username));
    }

    private JSONObject transactionLog(Request r) throws JSONException {
        transactionLogs.add(new JSONObject(r.fields.toString()).put("path", r.path));
        return ok(new JSONObject());
    }

    // ---- state -----------------------------------------------------------------------------

    /** New access, x- and refresh tokens for the customer, as the login and refresh replies carry them. */
    public synchronized JSONObject issueTokens(String username) throws JSONException {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new Session(username, System.currentTimeMillis() + ACCESS_TOKEN_MILLIS));
        refreshTokens.put(refresh, username);
        return new JSONObject().put("access_token", access).put("refresh_token", refresh)
                .put("x_token", UUID.randomUUID().toString());
    }

    /** The seeded customer with this username, or null. */
    public JSONObject customer(String username) throws JSONException {
        JSONArray customers = data.getJSONArray("customers");
        for (int i = 0; i < customers.length(); i++) {
            if (customers.getJSONObject(i).getString("username").equals(username)) {
                return customers.getJSONObject(i);
            }
        }
        return null;
    }

    /** Whether the date (in the pattern, Buddhist year) is the customer's birth date. */
    static boolean born(JSONObject c, String date, String pattern) throws JSONException {
        try {
            return LocalDate.parse(date, DateTimeFormatter.ofPattern(pattern)).minusYears(543)
                    .equals(LocalDate.parse(c.getString("birth_date")));
        } catch (RuntimeException e) {
            return false;
        }
    }

    private synchronized JSONObject sessionCustomer(String authorization) throws JSONException {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        Session session = accessTokens.get(authorization.substring("Bearer ".length()));
        if (session == null || session.expires < System.currentTimeMillis()) {
            return null;
        }
        return customer(session.username);
    }

    // ---- replies ---------------------------------------------------------------------------

    /** A success: status 1 and the payload encrypted in data. */
    JSONObject ok(JSONObject payload) throws JSONException {
        return new JSONObject().put("status", 1).put("data", cipher.encrypt(payload.toString()));
    }

    /** A refusal the app shows: a status other than 1 with the server's message. */
    static JSONObject fail(String messageTh, String errorCode) throws JSONException {
        return new JSONObject().put("status", 0).put("friendly_msg_th", messageTh).put("error_code", errorCode);
    }

    // ---- HTTP ------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JSONObject reply;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/", "").replaceFirst("^mobile/", "");
            Map<String, byte[]> files = new java.util.LinkedHashMap<>();
            JSONObject fields = fields(exchange, files);
            JSONObject customer = sessionCustomer(exchange.getRequestHeaders().getFirst("Authorization"));
            Endpoint endpoint = endpoints.get(path);
            if (!open.contains(path) && customer == null) {
                // The app reads an ended session from the reply's error_code, then refreshes it.
                reply = fail("เซสชันหมดอายุ", "403");
            } else if (endpoint == null) {
                code = 404;
                reply = fail("ไม่พบบริการ " + path, "E404");
            } else {
                reply = endpoint.answer(new Request(path, fields, customer, files));
            }
        } catch (Exception e) {
            code = 500;
            reply = new JSONObject();
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The request's fields: the query's, then the encrypted JSON body's (or a multipart body's, with its files). */
    private JSONObject fields(HttpExchange exchange, Map<String, byte[]> files) throws IOException, JSONException {
        JSONObject fields = new JSONObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.read(exchange.getRequestBody().readAllBytes(), type, fields, files);
            return fields;
        }
        String body = read(exchange.getRequestBody());
        if (!body.isEmpty()) {
            JSONObject form = new JSONObject(cipher.decrypt(body));
            for (java.util.Iterator<String> keys = form.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fields.put(key, form.get(key));
            }
        }
        return fields;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8.name());
    }

    /** Starts the server: {@code LocalServer [port] [data file]} (8080 and stubs/server/data.json). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/server/data.json");
        LocalServer server = start(port, dataFile);
        System.out.println("local server on " + server.baseUrl());
    }
}

// Stands in for the app's server: a small local HTTP server (127.0.0.1) that answers the app's
// API calls from state it keeps in memory (ServerState). Handlers are keyed by API name (the last
// path segments, e.g. "dSignAgreement/index"), so one key answers under any host path prefix.
// Each area adds its endpoints with register(...) in installAll(). A time server (NtpResponder)
// starts with it.
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class AppServer {

    /** errno the server answers when the request's ticket (param "token") has expired. */
    public static final int ERRNO_TICKET_EXPIRED = 101;

    private static final Gson GSON = new Gson();
    private static AppServer running;

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final ServerState state = new ServerState();
    private HttpServer http;
    private NtpResponder ntp;
    private String baseUrl;

    /** One endpoint: answers a request from (and into) the server's state. */
    public interface Handler {
        Reply handle(Request request, ServerState state);
    }

    private void installAll() {
        StartHandlers.install(this);
        OrdersHandlers.install(this);
        OrderSelectorHandlers.install(this);
        ServingHandlers.install(this);
        WebHandlers.install(this);
        LoginHandlers.install(this);
        MapHandlers.install(this);
        AddressHandlers.install(this);
        SafetyHandlers.install(this);
        PayHandlers.install(this);
        LocationHandlers.install(this);
        NlpHandlers.install(this);
        NetHandlers.install(this);
        HomeHandlers.install(this);
        VoiceHandlers.install(this);
        CarpoolHandlers.install(this);
        DepartureHandlers.install(this);
        AudioRecordHandlers.install(this);
    }

    /** Starts the server on an ephemeral port (once per process); returns its base url. */
    public static synchronized String start() {
        return start(0);
    }

    /** Starts the server on the given port (0: any free port), once per process; returns its base url. */
    public static synchronized String start(int port) {
        if (running == null) {
            AppServer server = new AppServer();
            server.installAll();
            server.listen(port);
            server.ntp = new NtpResponder(Integer.getInteger("ntp.port", 0));
            running = server;
        }
        return running.baseUrl;
    }

    /**
     * Starts the server (port from -Dserver.port, default any) and points the app at it (server.base),
     * and at its time server (ntp.server, port from -Dntp.port, default any).
     */
    public static synchronized String useLocal() {
        String base = start(Integer.getInteger("server.port", 0));
        System.setProperty("server.base", base);
        System.setProperty("ntp.server", "127.0.0.1:" + running.ntp.port());
        return base;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.ntp.stop();
            running = null;
        }
    }

    /** The running server (start() first). */
    public static synchronized AppServer get() {
        return running;
    }

    public ServerState state() {
        return state;
    }

    public void register(String api, Handler handler) {
        handlers.put(trimSlashes(api), handler);
    }

    private void listen(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("local server: " + e, e);
        }
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange);
            Handler handler = find(request.path);
            if (handler == null) {
                reply = Reply.httpError(404, "no endpoint " + request.path);
            } else if (state.isTicketExpired(request.param("token"))) {
                reply = Reply.error(ERRNO_TICKET_EXPIRED, "ticket expired");
            } else {
                reply = handler.handle(request, state);
            }
        } catch (RuntimeException e) {
            reply = Reply.httpError(500, String.valueOf(e));
        }
        byte[] bytes = reply.raw != null ? reply.raw : GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                reply.raw != null ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The handler whose API name ends the path; the longest such name wins. */
    private Handler find(String path) {
        String p = trimSlashes(path);
        String best = null;
        for (String api : handlers.keySet()) {
            if ((p.equals(api) || p.endsWith("/" + api)) && (best == null || api.length() > best.length())) {
                best = api;
            }
        }
        return best == null ? null : handlers.get(best);
    }

    private static String trimSlashes(String s) {
        int from = 0;
        int to = s.length();
        while (from < to && s.charAt(from) == '/') from++;
        while (to > from && s.charAt(to - 1) == '/') to--;
        return s.substring(from, to);
    }

    /** A request: its path and its parameters (query, form or JSON body, merged); an octet-stream body as bytes. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, Object> params = new LinkedHashMap<>();
        public byte[] bytes = new byte[0];

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            Object value = params.get(name);
            return value == null ? null : String.valueOf(value);
        }

        static Request read(HttpExchange exchange) throws IOException {
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/octet-stream")) {
                request.bytes = exchange.getRequestBody().readAllBytes();
                return request;
            }
            String body = readAll(exchange.getRequestBody());
            if (type != null && type.startsWith("application/json") && !body.isEmpty()) {
                Map<String, Object> json = GSON.fromJson(body, new TypeToken<Map<String, Object>>() { }.getType());
                if (json != null) {
                    request.params.putAll(json);
                }
            } else {
                parseForm(body, request.params);
            }
            return request;
        }

        private static void parseForm(String form, Map<String, Object> into) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                into.put(key, value);
            }
        }

        private static String readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /** An answer: HTTP status and the JSON body {errno, errmsg, data}, or raw bytes. */
    public static final class Reply {
        final int status;
        final Map<String, Object> body = new LinkedHashMap<>();
        byte[] raw;

        private Reply(int status, int errno, String errmsg, Object data) {
            this.status = status;
            body.put("errno", errno);
            body.put("errmsg", errmsg);
            if (data != null) {
                body.put("data", data);
            }
        }

        public static Reply ok(Object data) {
            return new Reply(200, 0, "ok", data);
        }

        public static Reply error(int errno, String errmsg) {
            return new Reply(200, errno, errmsg, null);
        }

        public static Reply httpError(int status, String message) {
            return new Reply(status, status, message, null);
        }

        /** A file answer: the bytes as they are, instead of the JSON body. */
        public static Reply bytes(byte[] data) {
            Reply reply = new Reply(200, 0, "ok", null);
            reply.raw = data;
            return reply;
        }
    }
}

// Stands in for the app's server for area net: the update check (dAppUpdate/index) and, on a
// second local server for raw bytes, the apk download (HEAD and Range requests, so the download
// can go in segments) and the HTTP-DNS resolve endpoint (form "hosts" -> {retcode, dns}).
package server;

import com.google.gson.Gson;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class NetHandlers {

    public static final String VERSION = "9.9.9";
    public static final String APK_PATH = "/apk/driver-" + VERSION + ".apk";
    public static final String DNS_PATH = "/httpdns/d";

    /** The apk the server hands out: 192 KiB of fixed bytes. */
    public static final byte[] APK = apkBytes(192 * 1024);

    /** Hosts the HTTP-DNS endpoint knows, host -> IPv4 address. */
    public static final Map<String, String> DNS = new ConcurrentHashMap<>();

    /** Offered update: null none (the default, unless -Dserver.offer_update=true), else forced or not. */
    private static volatile Boolean offer = Boolean.getBoolean("server.offer_update") ? Boolean.FALSE : null;

    private static final Gson GSON = new Gson();
    private static HttpServer files;
    private static String filesBase;

    private NetHandlers() {
    }

    /** Makes the server offer VERSION (force: a forced update); null offers none. */
    public static void setOffer(Boolean force) {
        offer = force;
    }

    /** Base url of the raw-bytes server (started on first use). */
    public static synchronized String filesBase() {
        if (files == null) {
            try {
                files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("local file server: " + e, e);
            }
            files.createContext(APK_PATH, NetHandlers::serveApk);
            files.createContext(DNS_PATH, NetHandlers::serveDns);
            files.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "app-server-files");
                t.setDaemon(true);
                return t;
            }));
            files.start();
            filesBase = "http://127.0.0.1:" + files.getAddress().getPort();
        }
        return filesBase;
    }

    static void install(AppServer server) {
        server.register("dAppUpdate/index", (request, state) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            Boolean force = offer;
            String client = request.param("app_version");
            if (force != null && (client == null || client.isEmpty() || ServerState.compareVersions(VERSION, client) > 0)) {
                data.put("version", VERSION);
                data.put("is_force", force ? 1 : 0);
                data.put("update_title", "Version " + VERSION);
                data.put("update_msg", "Fixes and improvements");
                data.put("update_url", filesBase() + APK_PATH);
            }
            return AppServer.Reply.ok(data);
        });
    }

    private static void serveApk(HttpExchange exchange) throws IOException {
        long start = 0;
        long end = APK.length - 1;
        int status = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] parts = range.substring(6).split("-", -1);
            start = Long.parseLong(parts[0]);
            if (parts.length > 1 && !parts[1].isEmpty()) {
                end = Math.min(end, Long.parseLong(parts[1]));
            }
            if (start > end) {
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + APK.length);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        int length = (int) (end - start + 1);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(status, length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(APK, (int) start, length);
        }
    }

    private static void serveDns(HttpExchange exchange) throws IOException {
        String form = readAll(exchange.getRequestBody());
        List<Map<String, Object>> records = new ArrayList<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0 || !"hosts".equals(pair.substring(0, eq))) {
                continue;
            }
            for (String host : URLDecoder.decode(pair.substring(eq + 1), "UTF-8").split(" ")) {
                String ip = DNS.get(host);
                if (ip != null) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("host", host);
                    r.put("ip", Collections.singletonList(ip));
                    r.put("ttl", 300);
                    records.add(r);
                }
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("retcode", records.isEmpty() ? 1 : 0);
        body.put("dns", records);
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }

    private static byte[] apkBytes(int size) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (i * 31 + (i >> 8));
        }
        return bytes;
    }
}

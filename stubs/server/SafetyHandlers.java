// Stands in for the security server: the face checks (whether a business needs a face check now,
// and which verification it asks for), the eID report upload, kept in memory here, and the watermark
// of a page ("ssp/guard/driver/getWatermarkImage": a short code made from the page and its size).
package server;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SafetyHandlers {

    static final int ERRNO_PARAM_MISSING = 10001;

    /** Business codes that need a face check now. */
    public static final Set<Integer> FACE_REQUIRED = ConcurrentHashMap.newKeySet();
    /** The verification type asked for by business code (absent: 0, none). */
    public static final Map<Integer, Integer> VERIFY_TYPES = new ConcurrentHashMap<>();
    /** eID reports received, oldest first (each the request's parameters). */
    public static final List<Map<String, Object>> EID_REPORTS = new CopyOnWriteArrayList<>();

    private SafetyHandlers() {
    }

    private static Integer bizCode(AppServer.Request request) {
        String v = request.param("biz_code");
        return v == null || v.isEmpty() ? null : (int) Double.parseDouble(v);
    }

    static void install(AppServer server) {
        server.register("dd_face_check", (request, state) -> {
            Integer biz = bizCode(request);
            if (biz == null) return AppServer.Reply.error(ERRNO_PARAM_MISSING, "biz_code is required");
            return AppServer.Reply.ok(Map.of("need_verify", FACE_REQUIRED.contains(biz)));
        });
        server.register("dd_face_query_type", (request, state) -> {
            Integer biz = bizCode(request);
            if (biz == null) return AppServer.Reply.error(ERRNO_PARAM_MISSING, "biz_code is required");
            return AppServer.Reply.ok(Map.of("verify_type", VERIFY_TYPES.getOrDefault(biz, 0)));
        });
        server.register("dd_eid_report_sdk_data_digital", (request, state) -> {
            if (request.params.isEmpty()) return AppServer.Reply.error(ERRNO_PARAM_MISSING, "empty report");
            EID_REPORTS.add(new java.util.LinkedHashMap<>(request.params));
            return AppServer.Reply.ok(null);
        });
        server.register("ssp/guard/driver/getWatermarkImage", (request, state) -> {
            String width = request.param("width");
            String height = request.param("height");
            if (width == null || height == null) return AppServer.Reply.error(ERRNO_PARAM_MISSING, "width and height are required");
            String page = request.param("pageId") + "@" + (int) Double.parseDouble(width) + "x" + (int) Double.parseDouble(height);
            return AppServer.Reply.ok(Map.of("shortCode", Integer.toHexString(page.hashCode())));
        });
    }
}

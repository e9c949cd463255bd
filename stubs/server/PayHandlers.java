// Stands in for the pay (web wallet) server: withhold signing, sign status, default channel,
// auto-pay settings and the identity verify panel's channels and checks, kept in memory here. A
// sign request only hands out the signing page; a channel counts as signed only once SIGNED holds
// it (nothing here signs: payment answers unpaid).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PayHandlers {

    static final int ERRNO_PARAM_MISSING = 10001;
    static final int ERRNO_NOT_SIGNED = 10404;
    static final int ERRNO_NOT_AUTHORISED = 10403;

    /** Channels with a withhold agreement. */
    public static final Set<Integer> SIGNED = ConcurrentHashMap.newKeySet();
    /** Auto-pay switch by card category (true = auto). */
    public static final Map<String, Boolean> AUTOPAY = new ConcurrentHashMap<>();
    static volatile int defaultChannel;
    /** Verification channels offered by the verify panel: id -> name (127 WeChat, 128 Alipay). */
    public static final Map<Integer, String> VERIFY_CHANNELS = new java.util.LinkedHashMap<>();
    /** Channels whose third-party authorisation the server has checked. */
    public static final Set<Integer> VERIFIED = ConcurrentHashMap.newKeySet();
    /** Openids / auth codes each channel's third party has issued; the check accepts only these. */
    public static final Map<Integer, Set<String>> AUTHORISED = new ConcurrentHashMap<>();

    static {
        VERIFY_CHANNELS.put(127, "WeChat");
        VERIFY_CHANNELS.put(128, "Alipay");
    }

    private PayHandlers() {
    }

    private static Integer channel(AppServer.Request request) {
        String v = request.param("channel_id");
        if (v == null || v.isEmpty()) {
            return null;
        }
        return (int) Double.parseDouble(v);
    }

    private static Map<String, Object> status(int channelId) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("channelId", channelId);
        data.put("status", SIGNED.contains(channelId) ? 1 : 0);
        return data;
    }

    static void install(AppServer server) {
        server.register("garreNor", (request, state) -> {
            Integer channelId = channel(request);
            if (channelId == null) return AppServer.Reply.error(ERRNO_PARAM_MISSING, "channel_id is required");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("signUrl", "https://pay.wallet.example/web_wallet/sign?channel_id=" + channelId);
            data.put("pollingTimes", 5);
            data.put("pollingFrequency", 2);
            return AppServer.Reply.ok(data);
        });
        server.register("withholdCancel", (request, state) -> {
            Integer channelId = channel(request);
            if (channelId == null) return AppServer.Reply.error(ERRNO_PARAM_MISSING, "channel_id is required");
            if (!SIGNED.remove(channelId)) return AppServer.Reply.error(ERRNO_NOT_SIGNED, "channel not signed");
            return AppServer.Reply.ok(null);
        });
        AppServer.Handler statusHandler = (request, state) -> {
            Integer channelId = channel(request);
            if (channelId == null) return AppServer.Reply.error(ERRNO_PARAM_MISSING, "channel_id is required");
            return AppServer.Reply.ok(status(channelId));
        };
        server.register("withholdPollingQuery", statusHandler);
        server.register("passenger/garreNorInfo", (request, state) -> {
            Integer channelId = channel(request);
            return AppServer.Reply.ok(status(channelId == null ? defaultChannel : channelId));
        });
        server.register("hxz/garreNorInfo", (request, state) -> {
            List<Map<String, Object>> channels = new ArrayList<>();
            for (Integer c : SIGNED) {
                Map<String, Object> s = status(c);
                s.put("isDefault", c == defaultChannel);
                channels.add(s);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("channels", channels);
            data.put("defaultChannel", defaultChannel);
            return AppServer.Reply.ok(data);
        });
        server.register("setDefaultChannel", (request, state) -> {
            Integer channelId = channel(request);
            if (channelId == null) return AppServer.Reply.error(ERRNO_PARAM_MISSING, "channel_id is required");
            if (!SIGNED.contains(channelId)) return AppServer.Reply.error(ERRNO_NOT_SIGNED, "channel not signed");
            defaultChannel = channelId;
            Map<String, Object> data = status(channelId);
            data.put("isDefault", true);
            return AppServer.Reply.ok(data);
        });
        server.register("auth/verify/channels", (request, state) -> {
            List<Map<String, Object>> channels = new ArrayList<>();
            for (Map.Entry<Integer, String> c : VERIFY_CHANNELS.entrySet()) {
                Map<String, Object> ch = new LinkedHashMap<>();
                ch.put("channelID", c.getKey());
                ch.put("channelName", c.getValue());
                channels.add(ch);
            }
            Map<String, Object> method = new LinkedHashMap<>();
            method.put("title", "Verify with a payment account");
            method.put("btnMsg", "Verify");
            method.put("desc", "Your account is checked {once}");
            method.put("payChannelList", channels);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", "Identity verification");
            data.put("payMethods", List.of(method));
            data.put("defaultChannel", VERIFY_CHANNELS.isEmpty() ? 0 : VERIFY_CHANNELS.keySet().iterator().next());
            return AppServer.Reply.ok(data);
        });
        server.register("auth/verify/check", (request, state) -> {
            Integer channelId = channel(request);
            String value = request.param("value");
            if (channelId == null || value == null || value.isEmpty()) {
                return AppServer.Reply.error(ERRNO_PARAM_MISSING, "channel_id and value are required");
            }
            if (!AUTHORISED.getOrDefault(channelId, Set.of()).contains(value)) {
                return AppServer.Reply.error(ERRNO_NOT_AUTHORISED, "authorisation not recognised");
            }
            VERIFIED.add(channelId);
            return AppServer.Reply.ok(Map.of("message", "verified"));
        });
        server.register("auth/verify/code", (request, state) -> {
            String phone = request.param("phone");
            if (phone == null || phone.isEmpty()) return AppServer.Reply.error(ERRNO_PARAM_MISSING, "phone is required");
            return AppServer.Reply.ok(Map.of("message", "code sent"));
        });
        server.register("auth/verify/toggle", (request, state) -> {
            Integer channelId = channel(request);
            if (channelId == null) return AppServer.Reply.error(ERRNO_PARAM_MISSING, "channel_id is required");
            return AppServer.Reply.ok(Map.of("message", "ok"));
        });
        server.register("auth/verify/sign", (request, state) -> {
            Integer channelId = channel(request);
            if (channelId == null) return AppServer.Reply.error(ERRNO_PARAM_MISSING, "channel_id is required");
            return AppServer.Reply.ok(Map.of("signUrl", "https://pay.wallet.example/web_wallet/sign?channel_id=" + channelId));
        });
        server.register("autopay/set", (request, state) -> {
            String category = request.param("cardCategory");
            String close = request.param("close");
            if (category == null || close == null) {
                return AppServer.Reply.error(ERRNO_PARAM_MISSING, "cardCategory and close are required");
            }
            AUTOPAY.put(category, "0".equals(close));
            return AppServer.Reply.ok(null);
        });
    }
}

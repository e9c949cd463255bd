// Stands in for the app's server: the AI assistant's session endpoints (<base>/biz-api/v2/agent/...
// and the driver-side assistant switch), answered from sessions kept in memory here; and the map
// voice assistant's /VoiceAssistantService/GetAction ("导航到X" -> navi_to_poi, else unknown) and
// GetTips/{Listening,Bubble} (hint phrases by page); HTTP 400 without the driver or the spoken
// text; the last body each got is kept in LAST_BODY.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VoiceHandlers {

    static final int ERRNO_PARAM_MISSING = 10001;

    /** Dialogue messages by session id (each a JSON-ready map). */
    static final Map<String, List<Map<String, Object>>> SESSIONS = new ConcurrentHashMap<>();
    /** Feedback given: "session/dialogue/button" -> is_selected. */
    static final Map<String, Integer> FEEDBACK = new ConcurrentHashMap<>();
    /** The last request body of each voice-assistant endpoint, by api name. */
    public static final Map<String, Map<String, Object>> LAST_BODY = new ConcurrentHashMap<>();
    /** Hint phrases the voice assistant may show while listening, by page. */
    static final Map<String, List<String>> LISTENING_TIPS = new ConcurrentHashMap<>(Map.of(
            "main_page", List.of("导航到公司", "导航到加油站"),
            "navi_page", List.of("避开拥堵", "还有多久到")));
    /** Questions the assistant recommends (dSessionRecommend), as the operator set them. */
    public static final List<String> RECOMMENDED = new java.util.concurrent.CopyOnWriteArrayList<>();

    private VoiceHandlers() {
    }

    /** Keeps the body; HTTP 400 without a driver (the voice-assistant endpoints answer plain HTTP errors). */
    private static AppServer.Reply voiceRequest(String api, AppServer.Request request) {
        LAST_BODY.put(api, new LinkedHashMap<>(request.params));
        String driver = request.param("driver_id");
        return driver == null || driver.isEmpty() ? AppServer.Reply.httpError(400, "driver_id is required") : null;
    }

    private static AppServer.Reply need(AppServer.Request request, String... names) {
        for (String name : names) {
            String v = request.param(name);
            if (v == null || v.isEmpty()) {
                return AppServer.Reply.error(ERRNO_PARAM_MISSING, name + " is required");
            }
        }
        return null;
    }

    static void install(AppServer server) {
        server.register("dSessionDialogueHistoryList", (request, state) -> {
            int max = request.param("max_num") == null ? 20 : Integer.parseInt(request.param("max_num"));
            List<Map<String, Object>> all = new ArrayList<>();
            for (List<Map<String, Object>> l : SESSIONS.values()) all.addAll(l);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", all.subList(Math.max(0, all.size() - max), all.size()));
            return AppServer.Reply.ok(data);
        });
        server.register("dSessionDialogueFeedback", (request, state) -> {
            AppServer.Reply missing = need(request, "session_id", "dialogue_id", "button_key");
            if (missing != null) return missing;
            int selected = Integer.parseInt(request.param("is_selected"));
            FEEDBACK.put(request.param("session_id") + "/" + request.param("dialogue_id") + "/"
                    + request.param("button_key"), selected);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_selected", selected);
            return AppServer.Reply.ok(data);
        });
        server.register("dSessionSurveyTrigger", (request, state) -> {
            AppServer.Reply missing = need(request, "session_id");
            if (missing != null) return missing;
            List<Map<String, Object>> msgs = SESSIONS.get(request.param("session_id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("show", msgs != null && msgs.size() >= 2);
            return AppServer.Reply.ok(data);
        });
        server.register("dSessionReset", (request, state) -> {
            AppServer.Reply missing = need(request, "session_id");
            if (missing != null) return missing;
            SESSIONS.remove(request.param("session_id"));
            return AppServer.Reply.ok(new LinkedHashMap<>());
        });
        server.register("dSessionDialogueStopAsk", (request, state) -> {
            AppServer.Reply missing = need(request, "session_id", "dialogue_id");
            return missing != null ? missing : AppServer.Reply.ok(new LinkedHashMap<>());
        });
        server.register("dAssistantSwitch/index", (request, state) -> {
            AppServer.Reply missing = need(request, "session_id");
            return missing != null ? missing : AppServer.Reply.ok(new LinkedHashMap<>());
        });
        server.register("VoiceAssistantService/GetAction", (request, state) -> {
            AppServer.Reply missing = voiceRequest("VoiceAssistantService/GetAction", request);
            if (missing != null) return missing;
            String text = request.param("raw_text");
            if (text == null || text.isEmpty()) return AppServer.Reply.httpError(400, "raw_text is required");
            Map<String, Object> data = new LinkedHashMap<>();
            int to = text.indexOf("导航到");
            if (to >= 0 && text.length() > to + 3) {
                String keyword = text.substring(to + 3);
                data.put("action", "navi_to_poi");
                data.put("params", "{\"keyword\":\"" + keyword.replace("\"", "") + "\"}");
                data.put("ttsText", "正在为你导航到" + keyword);
            } else {
                data.put("action", "unknown");
                data.put("ttsText", "我还不会这个");
            }
            data.put("keepListenTip", "你可以说导航到哪里");
            return AppServer.Reply.ok(data);
        });
        server.register("VoiceAssistantService/GetTips/Listening", (request, state) -> {
            AppServer.Reply missing = voiceRequest("VoiceAssistantService/GetTips/Listening", request);
            if (missing != null) return missing;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("texts", LISTENING_TIPS.getOrDefault(request.param("cur_page"), List.of()));
            return AppServer.Reply.ok(data);
        });
        server.register("VoiceAssistantService/GetTips/Bubble", (request, state) -> {
            AppServer.Reply missing = voiceRequest("VoiceAssistantService/GetTips/Bubble", request);
            if (missing != null) return missing;
            List<Map<String, Object>> texts = new ArrayList<>();
            for (String tip : LISTENING_TIPS.getOrDefault(request.param("cur_page"), List.of())) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("text", "试试说：" + tip);
                item.put("showTime", 5);
                texts.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("texts", texts);
            return AppServer.Reply.ok(data);
        });
        server.register("dSessionRecommend", (request, state) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("questions", new ArrayList<>(RECOMMENDED));
            return AppServer.Reply.ok(data);
        });
    }
}

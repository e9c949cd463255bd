// Stands in for the app's server: the AI assistant's session endpoints (<base>/biz-api/v2/agent/...
// and the driver-side assistant switch), answered from sessions kept in memory here.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class VoiceHandlers {

    static final int ERRNO_PARAM_MISSING = 10001;

    /** Dialogue messages by session id (each a JSON-ready map). */
    static final Map<String, List<Map<String, Object>>> SESSIONS = new ConcurrentHashMap<>();
    /** Feedback given: "session/dialogue/button" -> is_selected. */
    static final Map<String, Integer> FEEDBACK = new ConcurrentHashMap<>();

    private VoiceHandlers() {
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
        server.register("dSessionRecommend", (request, state) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("questions", List.of("今天流水多少", "附近哪里好接单"));
            return AppServer.Reply.ok(data);
        });
    }
}

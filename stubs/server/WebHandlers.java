// Stands in for the app's server: the web area's endpoints (calendar reminder write report, and a
// static page resource that the web resource loader can fetch).
package server;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WebHandlers {

    /** The callback infos pages reported after writing a calendar reminder. */
    public static final List<Map<String, Object>> CALENDAR_CALLBACKS = new CopyOnWriteArrayList<>();

    private WebHandlers() {
    }

    static void install(AppServer server) {
        server.register("calendarWriteCallback", (request, state) -> {
            if (request.params.isEmpty()) {
                return AppServer.Reply.error(OrdersHandlers.ERRNO_PARAM_MISSING, "callback info is required");
            }
            CALENDAR_CALLBACKS.add(request.params);
            return AppServer.Reply.ok(null);
        });
        server.register("web/static/page.css", (request, state) -> AppServer.Reply.ok("body{margin:0}"));
    }
}

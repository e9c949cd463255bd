// Stands in for the app's server: the endpoints the app's start needs (agreements, marketing
// resource slots incl. the splash), answered from ServerState.
package server;

import java.util.LinkedHashMap;
import java.util.Map;

final class StartHandlers {

    static final int ERRNO_PARAM_MISSING = 10001;

    private StartHandlers() {
    }

    static void install(AppServer server) {
        // Sign an agreement: scene + doc_id recorded; signing again answers the first record.
        server.register("dSignAgreement/index", (request, state) -> {
            String scene = request.param("scene");
            String docId = request.param("doc_id");
            if (scene == null || scene.isEmpty() || docId == null || docId.isEmpty()) {
                return AppServer.Reply.error(ERRNO_PARAM_MISSING, "scene and doc_id are required");
            }
            return AppServer.Reply.ok(state.sign(scene, docId, request.param("token")));
        });

        // Resource slots (d_swan_startpage = splash, d_swan_popup = home popup): data.<slot> = entries.
        server.register("dIndexPopup/index", (request, state) -> {
            String slot = request.param("resource_name");
            if (slot == null || slot.isEmpty()) {
                return AppServer.Reply.error(ERRNO_PARAM_MISSING, "resource_name is required");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put(slot, state.resources(slot));
            return AppServer.Reply.ok(data);
        });
    }
}

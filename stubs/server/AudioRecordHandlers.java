// Stands in for the app's server: the trip-recording upload endpoint (<base>/dUploadRecord). The
// body carries the recording (base64 "audio") with its order and caller; each accepted upload is
// kept in UPLOADS (order_id, caller, bytes). errno 10001 without audio or with audio that is not
// base64.
package server;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AudioRecordHandlers {

    static final int ERRNO_PARAM_MISSING = 10001;

    /** Accepted uploads in arrival order. */
    public static final List<Map<String, Object>> UPLOADS = new CopyOnWriteArrayList<>();

    private AudioRecordHandlers() {
    }

    static void install(AppServer server) {
        server.register("dUploadRecord", (request, state) -> {
            String audio = request.param("audio");
            byte[] bytes;
            try {
                bytes = audio == null ? new byte[0] : Base64.getDecoder().decode(audio);
            } catch (IllegalArgumentException e) {
                bytes = new byte[0];
            }
            if (bytes.length == 0) {
                return AppServer.Reply.error(ERRNO_PARAM_MISSING, "audio is required");
            }
            Map<String, Object> upload = new LinkedHashMap<>();
            upload.put("order_id", request.param("order_id"));
            upload.put("caller", request.param("caller"));
            upload.put("bytes", bytes.length);
            UPLOADS.add(upload);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("retry", 0);
            return AppServer.Reply.ok(data);
        });
    }
}

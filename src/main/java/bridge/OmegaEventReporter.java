package bridge;

import android.content.Context;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/** Provider of bridge.EventReporter: voice events go to Omega with request id, level and module. */
public class OmegaEventReporter implements EventReporter {
    @Override
    public void report(Context context, int requestId, String eventId, int level, String moduleName, Map attrs) {
        Map<String, Object> all = new HashMap<>();
        if (attrs != null) {
            for (Object k : attrs.keySet()) all.put(String.valueOf(k), attrs.get(k));
        }
        all.put("request_id", requestId);
        all.put("level", level);
        all.put("module", moduleName);
        Omega.trackEvent(eventId, all);
    }
}

// Stand-in for the H5 load reporter: a page's load (state 0) or preload (state 1) goes out as a
// tracking event with its host, path and query parameters.
package report;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public final class H5LoadReporter {
    private H5LoadReporter() {
    }

    public static void report(int state, String host, String path, Map<String, String> params) {
        Map<String, Object> attrs = new HashMap<>();
        if (params != null) {
            attrs.putAll(params);
        }
        attrs.put("state", state);
        attrs.put("host", host);
        attrs.put("path", path);
        Omega.trackEvent("hhdriver_h5_common_params", attrs);
    }
}

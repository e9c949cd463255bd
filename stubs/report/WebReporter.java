// Stand-in for the onehybrid SDK's web page reporter: console messages and HTTP errors of a page
// go out as tracking events.
package report;

import com.didi.onehybrid.api.wrapper.IConsoleMessage;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

import hybrid.common.ResourceRequest;
import hybrid.common.ResourceResponse;
import webview.WebView2;

public final class WebReporter {
    private WebReporter() {
    }

    public static void reportConsole(WebView2 view, IConsoleMessage message) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("url", view.getUrl());
        attrs.put("level", message.messageLevel());
        attrs.put("message", message.message());
        Omega.trackEvent("fusion_console", attrs);
    }

    public static void reportError(WebView2 view, ResourceRequest request, ResourceResponse response) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("url", view.getUrl());
        attrs.put("request", String.valueOf(request.getUrl()));
        attrs.put("status", response.getStatusCode());
        Omega.trackEvent("fusion_http_error", attrs);
    }
}

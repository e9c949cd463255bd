// Stand-in for the onehybrid SDK's bridge invoker: runs a script in the page of its web view.
package bridge;

import android.webkit.WebView;

public class BridgeInvoker {
    private final WebView webView;

    public BridgeInvoker(WebView webView) {
        this.webView = webView;
    }

    /** Runs js ("javascript:..." or plain script) on the view's thread. */
    public void execute(String js) {
        final String script = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
        webView.post(() -> webView.evaluateJavascript(script, null));
    }

    /** The same as execute, under the name the container's JS bridge uses. */
    public void executeJavascript(String js) {
        execute(js);
    }
}

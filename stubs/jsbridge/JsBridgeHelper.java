// Stand-in for the JS bridge library's helper: the handlers registered for a web view, by name;
// dispatch answers a call from the page (no handler: no answer).
package jsbridge;

import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JsBridgeHelper {
    private final WeakReference<? extends WebView> webView;
    private final Map<String, BridgeHandler> handlers = new ConcurrentHashMap<>();

    public JsBridgeHelper(WeakReference<? extends WebView> webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView.get();
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void unregisterHandler(String name) {
        handlers.remove(name);
    }

    public boolean dispatch(String name, String data, BridgeHandler.CallBackFunction callback) {
        BridgeHandler handler = handlers.get(name);
        if (handler == null) {
            return false;
        }
        handler.handler(data, callback);
        return true;
    }
}

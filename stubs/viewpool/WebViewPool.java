// Stand-in for the onehybrid SDK's web view pool: idle views released for reuse, handed out once.
package viewpool;

import java.util.concurrent.ConcurrentLinkedQueue;

import hybridview.WebView;

public final class WebViewPool {
    private static final ConcurrentLinkedQueue<WebView> IDLE = new ConcurrentLinkedQueue<>();

    private WebViewPool() {
    }

    /** An idle view, or null when the pool is empty. */
    public static WebView acquire() {
        return IDLE.poll();
    }

    public static void release(WebView webView) {
        IDLE.offer(webView);
    }
}

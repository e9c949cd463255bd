/*
 * Chrome client that routes JavaScript prompt dialogs to the web view's JS bridge adapter and
 * returns the adapter's answer as the prompt result. As page-load progress climbs, it injects a
 * bridge script from assets once per load. Prompt traffic is logged only when a logger could be
 * created.
 */
package app.webview;

import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fin.pay.web.hybird.FinPayWebView;
import com.fin.pay.web.hybird.config.FinPayJSBridgeAdapter;

import app.common.ScreenUtils;

import log.LogPrinter;

public class JsBridgeChromeClient extends WebChromeClient {
    public final FinPayWebView webView;
    public FinPayJSBridgeAdapter jsAdapter;

    public static final String LOGGER_TAG = "didipay";
    public LogPrinter logger;

    public boolean jsInjected;

    public JsBridgeChromeClient(FinPayWebView webView) {
        super();

        this.jsInjected = false;
        this.webView = webView;
        this.jsAdapter = webView.getJSAdapter();

        initLogger();
    }

    public final void initLogger() {
        try {
            // Any Throwable, including a missing logging class, leaves the logger null, so
            // logJsPrompt becomes a no-op.
            logger = com.didi.sdk.logging.LoggerFactory.getLogger(LOGGER_TAG);
        } catch (Throwable ignore) {
            logger = null;
        }
    }

    public final void logJsPrompt(String msg, String result) {
        if (logger == null || TextUtils.isEmpty(msg)) {
            return;
        }

        logger.print("onJsPrompt:" + msg + " result:" + result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        try {
            // Every prompt is consumed, so the native dialog never appears. On success the
            // adapter's reply confirms the prompt; on any exception the error is logged and an
            // empty string is confirmed.
            String msg = jsAdapter.handleInvokeFromAncientJS(message);
            logJsPrompt(message, msg);
            result.confirm(msg);
            return true;
        } catch (Exception e) {
            logJsPrompt(message, e.toString());
            result.confirm("");
        }
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress below 25 marks a new load and clears the flag, and the first report at 25 or
        // above injects the script. For example, reports of 10, 30 and 60 inject the script once,
        // at 30.
        if (newProgress < 25) {
            if (jsInjected) {
                jsInjected = false;
            }
        } else {
            if (!jsInjected) {
                String js = ScreenUtils.readAssetAsString(view.getContext(), "fusion/didibridge4.js");
                view.loadUrl("javascript:" + js);
                jsInjected = true;
            }
        }

    }
}

package webview;

import android.app.Activity;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

/** The app's web view, over whichever engine shows the page. */
public interface WebView2 {

    View getView();

    WebSettings getWebSettings();

    void evaluateJavascript(String script, ValueCallback<String> resultCallback);

    String getUrl();

    String getOriginalUrl();

    /** The activity showing the page, or null when it is not shown in one. */
    Activity getActivity();

    /** A value the container attached to this view under the key, such as "webDelegate". */
    Object getExtraData(String key);

    /** Runs scripts in the page. */
    bridge.BridgeInvoker getBridgeInvoker();
}

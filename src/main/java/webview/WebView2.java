package webview;

import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

/** The app's web view, over whichever engine shows the page. */
public interface WebView2 {

    View getView();

    WebSettings getWebSettings();

    void evaluateJavascript(String script, ValueCallback<String> resultCallback);
}

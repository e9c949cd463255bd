// Stand-in for the JS bridge library's web view client: page loads stay in the bridge's web view.
package webclient;

import android.webkit.WebViewClient;

import jsbridge.JsBridgeHelper;

public class BridgeWebViewClient extends WebViewClient {
    protected final JsBridgeHelper helper;

    public BridgeWebViewClient(JsBridgeHelper helper) {
        this.helper = helper;
    }
}

// Stand-in for the pay SDK's web page screen: shows the WebModel passed under "WEB_MODEL".
package com.didi.payment.base.view.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class PayFusionWebActivity extends Activity {
    public static final String EXTRA_MODEL = "WEB_MODEL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        WebModel model = (WebModel) getIntent().getSerializableExtra(EXTRA_MODEL);
        if (model != null) {
            setTitle(model.title);
            if (model.url != null) {
                webView.loadUrl(model.url);
            }
        }
    }
}

// Stand-in for the FinPay SDK's web view: a platform WebView carrying its JS bridge adapter.
package com.fin.pay.web.hybird;

import android.content.Context;
import android.webkit.WebView;

import com.fin.pay.web.hybird.config.FinPayJSBridgeAdapter;

public class FinPayWebView extends WebView {
    private final FinPayJSBridgeAdapter jsAdapter = new FinPayJSBridgeAdapter();

    public FinPayWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public FinPayJSBridgeAdapter getJSAdapter() {
        return jsAdapter;
    }
}

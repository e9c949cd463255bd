/*
 * Shows a titled web page whose title and URL arrive as intent extras set by start. Links followed
 * in the page are first offered to the URL handler of PrivacyProtocolManager; if it does not take
 * them, they load in the same WebView. The toolbar back button and the hardware back key both step
 * back through the page history before the activity closes.
 */
package com.peltelin.driver.other.privacy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.peltelin.driver.R;

public class PrivacyWebActivity extends Activity {
    public WebView webView;
    public TextView titleView;

    /**
     * The extra keys "title" and "jumpUrl" must match the keys that onCreate reads back.
     */
    public static void start(Context context, String title, String jumpUrl) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("jumpUrl", jumpUrl);
        // A non-Activity context needs a new task to start an Activity
        if (!(context instanceof Activity)) {
            intent.addFlags((Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        intent.setClass(context, PrivacyWebActivity.class);
        context.startActivity(intent);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.hh_main_activity_privacy_web);
        this.findViewById(R.id.layout_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Walks back through the page history first; the activity closes only when there
                // is nothing left to go back to.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    PrivacyWebActivity.this.finish();
                }
            }
        });

        webView = this.findViewById(R.id.web_page);
        titleView = this.findViewById(R.id.layout_top_middle);

        // Enables JavaScript, zoom and a wide-viewport overview layout, so pages fit the screen
        // width and can still be zoomed.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String jumpUrl = intent.getStringExtra("jumpUrl");

        titleView.setText(title);
        // The first URL is requested before the custom client is installed; links followed after
        // that go through shouldOverrideUrlLoading.
        webView.loadUrl(jumpUrl);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning true in every case stops the WebView from navigating on its own: a URL
                // the handler accepts loads nothing here, and any other URL is loaded explicitly
                // in this same view.
                if (PrivacyProtocolManager.INSTANCE.getUrlHandler().handleUrl(PrivacyWebActivity.this, s)) {

                } else {
                    webView.loadUrl(s);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back is consumed only while history exists; otherwise the key falls through to the
        // default Activity handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}

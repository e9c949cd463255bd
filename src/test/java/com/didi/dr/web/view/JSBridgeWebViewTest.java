package com.didi.dr.web.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import jsbridge.BridgeHandler;
import webclient.BridgeWebViewClient;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeWebViewTest {

    private static final List<String> calls = new ArrayList<>();

    /** The least a page's web view adds to the base: it records the hooks the base calls. */
    static final class PageWebView extends JSBridgeWebView {
        static BridgeWebViewClient client;

        PageWebView(Context context) {
            super(context);
        }

        @Override public BridgeWebViewClient createWebViewClient() { return client = new BridgeWebViewClient(getJsBridgeHelper()); }
        @Override public void registerDefaultHandlers() { calls.add("handlers"); }
        @Override public void attachBridge() { calls.add("attach"); }
        @Override public void releaseBridge() { calls.add("release"); }
        @Override public void registerHandler(String functionName, BridgeHandler handler) { }
    }

    @Test
    public void bridgeFollowsTheWindowAndPagesSkipTheCache() {
        calls.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        PageWebView webView = new PageWebView(activity);

        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, webView.getSettings().getCacheMode());
        assertSame(PageWebView.client, Shadows.shadowOf(webView).getWebViewClient());
        root.addView(webView);
        root.removeView(webView);
        assertEquals("[handlers, attach, release]", calls.toString());
    }
}

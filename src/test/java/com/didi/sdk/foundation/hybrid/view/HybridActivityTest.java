package com.didi.sdk.foundation.hybrid.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.didi.onehybrid.android.core.FusionBaseWebView;
import com.didi.onehybrid.business.function.cache.resourceintercept.ActiveLruCacheManager;
import com.didi.sdk.business.api.PageJumpService;
import com.didichuxing.apollo.sdk.Apollo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import indicator.WebIndicator;
import n8.WebSchemeActivity;
import server.AppServer;
import spi.ServiceFinder;

@RunWith(RobolectricTestRunner.class)
public class HybridActivityTest {

    private static final String PAGE = "https://h5.example/page?a=1";

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_PROPERTY);
        Apollo.release();
    }

    private static ActivityController<HybridActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HybridActivity.class)
                .putExtra(HybridActivity.EXTRA_URL, PAGE);
        return Robolectric.buildActivity(HybridActivity.class, intent).setup();
    }

    @Test
    public void pageLoadsInTheContainerWithBridgeAndProgress() {
        ActivityController<HybridActivity> controller = open();
        HybridActivity activity = controller.get();
        FusionBaseWebView webView = activity.getWebView();
        ShadowWebView shadow = Shadows.shadowOf(webView);
        assertEquals(PAGE, shadow.getLastLoadedUrl());
        assertEquals(PAGE, activity.getHybridModel().getUrl());
        assertTrue(shadow.getJavascriptInterface(JsCallHandler.JsCallHandlerAlias) instanceof JsCallHandler);

        WebIndicator indicator = (WebIndicator) ((ViewGroup) webView.getParent()).getChildAt(1);
        shadow.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals(40, indicator.getProgress());
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, indicator.getVisibility());

        controller.destroy();
        assertNull(webView.getParent());
    }

    @Test
    public void configuredSchemesAndApkLinksOpenOutsideThePage() throws Exception {
        File f = File.createTempFile("toggles", ".json");
        Files.write(f.toPath(), ("{\"passenger_fusion_scheme_intent\": {\"allow\": true, "
                + "\"params\": {\"scheme\": \"weixin://,alipays://\"}}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(Apollo.SETTINGS_PROPERTY, f.getPath());
        Apollo.refresh();

        HybridActivity activity = open().get();
        FusionBaseWebView webView = activity.getWebView();
        android.webkit.WebViewClient client = Shadows.shadowOf(webView).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://dl/business"));
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("weixin://dl/business"), started.getData());

        assertTrue(client.shouldOverrideUrlLoading(webView, "https://dl.example/app.apk"));
        assertNotNull(Shadows.shadowOf(activity).getNextStartedActivity());

        assertFalse(client.shouldOverrideUrlLoading(webView, "https://h5.example/next"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "tel:10086"));
    }

    @Test
    public void appWebLinksOpenInTheContainer() {
        ServiceFinder.find(PageJumpService.class).get().openUri(Uri.parse(PAGE), 0, "Bill");
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HybridActivity.class.getName(), started.getComponent().getClassName());
        HybridActivity page = Robolectric.buildActivity(HybridActivity.class, started).setup().get();
        assertEquals(PAGE, Shadows.shadowOf(page.getWebView()).getLastLoadedUrl());
        assertEquals("Bill", page.getTitle());
    }

    @Test
    public void pageBridgeCallReachesTheRegisteredModuleAndItsAnswerComesBack() {
        FusionBaseWebView webView = open().get().getWebView();
        // No remind_data: the module answers INVALID_PARAMS (2) without asking for permission.
        String call = "{\"module\":\"CalendarModule\",\"method\":\"addCalendarItem\",\"params\":{},\"callback\":\"onAdded\"}";
        android.webkit.JsPromptResult result = new android.webkit.JsPromptResult(r -> { });
        assertTrue(Shadows.shadowOf(webView).getWebChromeClient().onJsPrompt(webView, PAGE, call, null, result));
        assertEquals("", result.getStringResult());
        ShadowLooper.idleMainLooper();
        assertEquals("onAdded({\"result\":2});", Shadows.shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void pageSubResourcesComeOverHttpThenFromTheCache() throws Exception {
        String base = AppServer.start();
        Shadows.shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("css", "text/css");
        WebSchemeActivity link = Robolectric.buildActivity(WebSchemeActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("unidriver://web?url=" + base + "/web/static/index.html"))).setup().get();
        HybridActivity page = Robolectric.buildActivity(HybridActivity.class,
                Shadows.shadowOf(link).getNextStartedActivity()).setup().get();
        FusionBaseWebView webView = page.getWebView();
        android.webkit.WebViewClient client = Shadows.shadowOf(webView).getWebViewClient();

        String css = base + "/web/static/page.css?v=" + System.nanoTime();
        WebResourceResponse first = client.shouldInterceptRequest(webView, get(css));
        assertEquals("text/css", first.getMimeType());
        assertTrue(new String(first.getData().readAllBytes(), StandardCharsets.UTF_8).contains("margin"));
        assertNotNull(ActiveLruCacheManager.INSTANCE.get(css));
        assertNotNull(client.shouldInterceptRequest(webView, get(css)));
    }

    private static WebResourceRequest get(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}

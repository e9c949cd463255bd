package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JsPromptResult;

import com.fin.pay.web.hybird.FinPayWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PayWebClientsTest {

    @Test
    public void promptsReachTheBridgeScriptIsInjectedOnceAndOutsideLinksLeave() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FinPayWebView webView = new FinPayWebView(activity);
        webView.getJSAdapter().register("pay.status", params -> "{\"paid\":" + params.optBoolean("ok") + "}");
        JsBridgeChromeClient chrome = new JsBridgeChromeClient(webView);
        AtomicReference<String> confirmed = new AtomicReference<>();

        assertTrue(chrome.onJsPrompt(webView, "https://pay.example", "{\"module\":\"pay\",\"method\":\"status\","
                + "\"params\":{\"ok\":true}}", "", new JsPromptResult(r -> confirmed.set(((JsPromptResult) r).getStringResult()))));
        assertEquals("{\"paid\":true}", confirmed.get());
        chrome.onJsPrompt(webView, "https://pay.example", "{\"module\":\"none\"}", "", new JsPromptResult(r -> confirmed.set(((JsPromptResult) r).getStringResult())));
        assertEquals("", confirmed.get());

        ShadowWebView shadow = Shadows.shadowOf(webView);
        chrome.onProgressChanged(webView, 30);
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:") && shadow.getLastLoadedUrl().contains("bridge"));
        webView.loadUrl("about:blank");
        chrome.onProgressChanged(webView, 80);
        assertEquals("about:blank", shadow.getLastLoadedUrl());

        OpenUrlWebViewClient client = new OpenUrlWebViewClient(webView);
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://pay.example/next"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "openbrowse://open?uri=https://pay.example/bill.pdf"));
        Intent view = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://pay.example/bill.pdf"), view.getData());
    }
}

/*
 * Decides for each navigation whether a URL stays in the web view or goes to another app. http and
 * https links load in place, while other schemes and any .pdf link are sent out as a view intent
 * using the web view's context. The remaining overrides only forward to the base client.
 */
package app.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.fin.pay.web.hybird.FinPayWebView;

/**
 * 支付系的 页面 点击url时，如果是以http://或https://开头且不是.pdf的就在当前webview打开
 * 其余的，就在外部浏览器下载打开或唤起外部app
 */
public class OpenUrlWebViewClient extends WebViewClient {
    public Context context;

    public OpenUrlWebViewClient(FinPayWebView webview) {
        this.context = webview.getContext();
    }

    public final boolean shouldOpenExternally(String url) {
        return (!TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://"))
                || (!TextUtils.isEmpty(url) && url.endsWith(".pdf"));
    }

    public final void openExternal(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // 如果是openBrowse，取uri的值
            Uri parsedUri;
            if (url.startsWith("openbrowse://")) {
                parsedUri = Uri.parse(Uri.parse(url).getQuery().replace("uri=", ""));
            } else {
                parsedUri = Uri.parse(url);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, parsedUri);
            // Any failure, such as no app handling the intent, is caught and printed, and the
            // navigation still counts as handled.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (shouldOpenExternally(url)) {
            openExternal(url);
            // Returning true stops the web view from loading the URL itself.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
        return super.shouldInterceptRequest(webView, s);
    }

    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
    }

    public void onPageFinished(WebView webview, String url) {
        super.onPageFinished(webview, url);
    }

    @TargetApi(21)
    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

}

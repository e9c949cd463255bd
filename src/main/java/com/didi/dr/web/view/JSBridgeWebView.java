/*
 * A WebView base class that turns JavaScript on, owns a JsBridgeHelper, and leaves the page
 * client, handler registration and bridge lifecycle to subclasses. Each constructor calls init,
 * which creates the helper and then runs configureWebView, configureSettings and
 * registerDefaultHandlers in that order. Because these abstract hooks run during construction, a
 * subclass's override executes before that subclass's own field initializers, so it must not rely
 * on them. Window attach and detach drive attachBridge and releaseBridge.
 */
package com.didi.dr.web.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import jsbridge.BridgeHandler;
import jsbridge.JsBridgeHelper;

import webclient.BridgeWebViewClient;

public abstract class JSBridgeWebView extends WebView {

    /**
     * Assigned once per construction by init; it is the same object returned by getJsBridgeHelper.
     */
    public JsBridgeHelper jsBridgeHelper;

    public JSBridgeWebView(Context context) {
        super(context);
        init();
    }

    public JSBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JSBridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public JsBridgeHelper getJsBridgeHelper() {
        return jsBridgeHelper;
    }

    public final void init() {
        // The helper gets only a weak reference, so holding the helper does not by itself keep
        // this view reachable.
        jsBridgeHelper = new JsBridgeHelper(new WeakReference<>(this));
        configureWebView();
        configureSettings();
        registerDefaultHandlers();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebView() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // Remote content debugging is switched on only for builds whose manifest is marked
        // debuggable; the setter is static, so it applies to every WebView in the process.
        if ((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The client comes from the subclass hook and is built while the constructor is still
        // running.
        setWebViewClient(createWebViewClient());

        // Drop bridge objects that the system WebView may expose to scripts
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }

    public final void configureSettings() {
        WebSettings wSet = getSettings();
        try {
            wSet.setJavaScriptEnabled(true);
        } catch (Exception e) {
        }
        wSet.setPluginState(WebSettings.PluginState.ON);


        wSet.setBuiltInZoomControls(false);
        wSet.setUseWideViewPort(true);
        wSet.setLoadWithOverviewMode(true);
        wSet.setDefaultTextEncodingName("UTF-8");
        wSet.setLoadsImagesAutomatically(true);
        wSet.setBlockNetworkImage(false);
        wSet.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network rather than reuse cached responses.
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wSet.setJavaScriptCanOpenWindowsAutomatically(false);

        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }

    @Override
    public void onAttachedToWindow() {
        // The subclass hook runs before the superclass attach; on detach, release likewise runs
        // before the superclass detach.
        attachBridge();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        releaseBridge();
        super.onDetachedFromWindow();
    }

    public abstract BridgeWebViewClient createWebViewClient();

    public abstract void registerDefaultHandlers();

    public abstract void attachBridge();

    public abstract void releaseBridge();

    public abstract void registerHandler(final String functionName, final BridgeHandler handler);

}

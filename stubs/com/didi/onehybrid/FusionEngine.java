// Stand-in for the onehybrid SDK's FusionEngine: the web engine's app-wide configuration (app
// config, URL resolver, web view delegate, resource loader, access checker, bridge invoke handler)
// with plain defaults that the app can replace, and the application context it hands out.
package com.didi.onehybrid;

import android.content.Context;

import com.didi.onehybrid.jsbridge.InvokeMessage;
import com.didi.onehybrid.resource.AccessChecker;
import com.didi.onehybrid.resource.AppConfig;
import com.didi.onehybrid.resource.UrlResolver;
import com.didi.onehybrid.resource.WebViewDelegate;

import norvitra.resource.loader.ResourceLoader;

public class FusionEngine {

    private static final FusionEngine INSTANCE = new FusionEngine();

    private AppConfig appConfig = new AppConfig();
    private UrlResolver urlResolver = new UrlResolver();
    private WebViewDelegate webViewDelegate = new WebViewDelegate();
    private ResourceLoader resourceLoader = new ResourceLoader();
    private final AccessChecker accessChecker = new AccessChecker();
    private BridgeInvokeHandler bridgeInvokeHandler = new BridgeInvokeHandler() {
        @Override
        public void onInvokeStart(InvokeMessage invokeMessage) {
        }

        @Override
        public void onInvokeFinish(InvokeMessage invokeMessage) {
        }
    };

    public static FusionEngine getInstance() {
        return INSTANCE;
    }

    /** The engine (scrambled name kept as the SDK ships it). */
    public static FusionEngine hundredtwelvecyfeocvyw() {
        return INSTANCE;
    }

    /** The page access checker (scrambled name kept as the SDK ships it). */
    public AccessChecker hundredtwelvekahbzuery() {
        return accessChecker;
    }

    /** The application context the web engine runs under. */
    public static Context hundredtwelvennvnethgl() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static final java.util.Map<String, Class<?>> MODULES = new java.util.concurrent.ConcurrentHashMap<>();

    /** Registers a JS bridge module class under its name (scrambled name kept as the SDK ships it). */
    public static void hundredtwelvefsguq(String name, Class<?> module) {
        MODULES.put(name, module);
    }

    /** The module class registered under name, or null. */
    public static Class<?> getModule(String name) {
        return MODULES.get(name);
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public UrlResolver getUrlResolver() {
        return urlResolver;
    }

    public void setUrlResolver(UrlResolver urlResolver) {
        this.urlResolver = urlResolver;
    }

    public WebViewDelegate getWebViewDelegate() {
        return webViewDelegate;
    }

    public void setWebViewDelegate(WebViewDelegate webViewDelegate) {
        this.webViewDelegate = webViewDelegate;
    }

    public ResourceLoader resourceLoader() {
        return resourceLoader;
    }

    public void setResourceLoader(ResourceLoader resourceLoader) {
        this.resourceLoader = resourceLoader;
    }

    public AccessChecker getAccessChecker() {
        return accessChecker;
    }

    public BridgeInvokeHandler getBridgeInvokeHandler() {
        return bridgeInvokeHandler;
    }

    public void setBridgeInvokeHandler(BridgeInvokeHandler handler) {
        this.bridgeInvokeHandler = handler;
    }
}

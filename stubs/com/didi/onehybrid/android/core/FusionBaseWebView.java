// Stand-in for the onehybrid SDK's base web view (the web container): a platform WebView that
// passes its client callbacks down a chain of the app's WebEventHandlers, turning platform
// requests, responses and dialog results into the engine's hybrid.common types. A page's bridge call,
// prompt(JSON {"module", "method", "params", "callback"}), runs the @JsBridgeMethod method of the
// module registered with FusionEngine under that name; its answer calls the page's callback(args).
package com.didi.onehybrid.android.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.api.wrapper.IConsoleMessage;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.InvokeMessage;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.stats.ResourceLoadStats;
import bc.ArgsCallback;
import bridge.BridgeInvoker;
import evleto.WebEventHandler;
import hybrid.common.JsPromptResult;
import hybrid.common.ResourceError;
import hybrid.common.ResourceRequest;
import hybrid.common.ResourceResponse;
import jsbridge.JsBridgeMethod;

import org.json.JSONObject;

public class FusionBaseWebView extends WebView implements hybridview.WebView, HybridableContainer {

    private final Map<String, Object> extraData = new ConcurrentHashMap<>();
    private final BridgeInvoker bridgeInvoker = new BridgeInvoker(this);
    private WebEventHandler head;
    private WebEventHandler tail;

    public FusionBaseWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new ChainClient());
        setWebChromeClient(new ChainChromeClient());
    }

    /** Adds a handler at the end of the chain; handlers see each callback in the order added. */
    public void addEventHandler(WebEventHandler handler) {
        if (head == null) {
            head = handler;
        } else {
            tail.linkNext(handler);
        }
        tail = handler;
    }

    public WebEventHandler getEventHandler() {
        return head;
    }

    public void putExtraData(String key, Object value) {
        extraData.put(key, value);
    }

    @Override
    public Object getExtraData(String key) {
        return extraData.get(key);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return getSettings();
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public FusionBaseWebView getWebView() {
        return this;
    }

    /** Runs a page's bridge call on its registered module; false when it is none (not JSON, no such module/method). */
    boolean invokeModule(String message) {
        try {
            JSONObject call = new JSONObject(message);
            Class<?> module = FusionEngine.getModule(call.optString("module"));
            for (Method method : module == null ? new Method[0] : module.getMethods()) {
                JsBridgeMethod name = method.getAnnotation(JsBridgeMethod.class);
                if (name == null || !name.value().equals(call.optString("method"))) {
                    continue;
                }
                String callback = call.optString("callback");
                Activity activity = getActivity();
                Object instance = module.getConstructor(HybridableContainer.class).newInstance(
                        activity instanceof HybridableContainer ? (HybridableContainer) activity : this);
                InvokeMessage invoke = new InvokeMessage(call.optString("module"), name.value(), String.valueOf(call.optJSONObject("params")));
                FusionEngine.getInstance().getBridgeInvokeHandler().onInvokeStart(invoke);
                method.invoke(instance, call.optJSONObject("params"), callback.isEmpty() ? null
                        : (ArgsCallback) args -> bridgeInvoker.execute("javascript:" + callback + "(" + android.text.TextUtils.join(",", args) + ");"));
                FusionEngine.getInstance().getBridgeInvokeHandler().onInvokeFinish(invoke);
                return true;
            }
        } catch (org.json.JSONException | ReflectiveOperationException ignored) {
        }
        return false;
    }

    @Override
    public BridgeInvoker getBridgeInvoker() {
        return bridgeInvoker;
    }

    /** The bridge that runs the container's callbacks in the page. */
    public BridgeInvoker getJavascriptBridge() {
        return bridgeInvoker;
    }

    /** Detaches the chain and destroys the view. */
    public void release() {
        head = null;
        tail = null;
        extraData.clear();
        destroy();
    }

    /** A platform request as the engine's ResourceRequest. */
    public static final class Request implements ResourceRequest {
        private final WebResourceRequest request;
        private final ResourceLoadStats stats = new ResourceLoadStats();

        public Request(WebResourceRequest request) {
            this.request = request;
        }

        @Override public Object getTag() { return request; }
        @Override public boolean isMainFrame() { return request.isForMainFrame(); }
        @Override public Uri getUrl() { return request.getUrl(); }
        @Override public String getMethod() { return request.getMethod(); }
        @Override public boolean getHasGesture() { return request.hasGesture(); }
        @Override public boolean isRedirect() { return request.isRedirect(); }
        @Override public Map<String, String> getRequestHeaders() { return request.getRequestHeaders(); }
        @Override public Map<String, String> getResponseHeaders() { return null; }
        @Override public String getRequestBody() { return null; }
        @Override public ResourceLoadStats getResponseData() { return stats; }
    }

    private final class ChainClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return head != null && head.shouldOverrideUrlLoading(FusionBaseWebView.this, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return head != null && head.shouldOverrideUrlLoading(FusionBaseWebView.this, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            ResourceResponse response = head == null ? null : head.shouldInterceptRequest(FusionBaseWebView.this, new Request(request));
            if (response == null) {
                return null;
            }
            WebResourceResponse out = new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
            out.setStatusCodeAndReasonPhrase(response.getStatusCode(), response.getReasonPhrase());
            out.setResponseHeaders(response.getHeaders());
            return out;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (head != null) head.onPageStarted(FusionBaseWebView.this, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (head != null) head.onPageFinished(FusionBaseWebView.this, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, android.webkit.WebResourceError error) {
            if (head != null) {
                head.onReceivedResourceError(FusionBaseWebView.this, new Request(request),
                        new ResourceError(error.getErrorCode(), error.getDescription()));
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (head != null) {
                ResourceResponse response = new ResourceResponse(errorResponse.getMimeType(), errorResponse.getEncoding(), errorResponse.getData());
                response.setStatusCode(errorResponse.getStatusCode());
                response.setHeaders(errorResponse.getResponseHeaders());
                head.onReceivedHttpError(FusionBaseWebView.this, new Request(request), response);
            }
        }
    }

    private final class ChainChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (head != null) head.onProgressChanged(FusionBaseWebView.this, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (head != null) head.onReceivedTitle(FusionBaseWebView.this, title);
        }

        @Override
        public boolean onConsoleMessage(final ConsoleMessage message) {
            return head != null && head.onConsoleMessage(new IConsoleMessage() {
                @Override public String message() { return message.message(); }
                @Override public String sourceId() { return message.sourceId(); }
                @Override public int lineNumber() { return message.lineNumber(); }
                @Override public String messageLevel() { return String.valueOf(message.messageLevel()); }
            });
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  final android.webkit.JsPromptResult result) {
            if (invokeModule(message)) {
                result.confirm("");
                return true;
            }
            if (head == null) {
                return false;
            }
            return head.onJsPrompt(FusionBaseWebView.this, url, message, defaultValue, new JsPromptResult(value -> {
                result.confirm(value);
                return kotlin.Unit.INSTANCE;
            }, () -> {
                result.cancel();
                return kotlin.Unit.INSTANCE;
            }));
        }
    }
}

package com.didi.sdk.foundation.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import com.didi.sdk.business.api.AppEnvironment;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.foundation.net.biz.CommonRequestCallback;
import com.didi.sdk.foundation.net.core.NetRequestClient;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's server requests (OkHttp) and hands the parsed answers to the callers' callbacks
 * through {@link CommonRequestCallback}.
 * <p>
 * Setting {@code server.base} (a system property, else the app's SharedPreferences
 * {@value #PREFS_NAME} key {@value #SERVER_BASE}), e.g. {@code http://127.0.0.1:8080}, points every
 * host at it: {@link #buildUrl}, {@link #resolveToHttpsUrl} and every request replace the url's
 * scheme, host and port by it. Unset: the real hosts.
 */
public final class NetRequestManager {

    public static final String SERVER_BASE = "server.base";
    public static final String PREFS_NAME = "net_settings";

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final NetRequestManager INSTANCE = new NetRequestManager();

    private final NetRequestClient client = new NetRequestClient();
    private final CallBack callBack = new AppCallBack();
    private final ResponseHandler responseHandler = new ResponseHandler();
    private final InitCallback initCallback = new TicketInitCallback();

    private NetRequestManager() {
    }

    public static NetRequestManager getInstance() {
        return INSTANCE;
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public ResponseHandler getResponseHandler() {
        return responseHandler;
    }

    public InitCallback getInitCallback() {
        return initCallback;
    }

    /** Sends the request; returns its tag for {@link #cancel}. */
    public <T> Object sendRequest(NetParam param, NetRequestCallback<T> callback) {
        return client.enqueue(toRequest(param), CommonRequestCallback.create(callback, param.getThreadType()));
    }

    public <T> Object request(NetParam param, NetRequestCallback<T> callback) {
        return sendRequest(param, callback);
    }

    public <T> Object execute(NetParam param, NetRequestCallback<T> callback) {
        return sendRequest(param, callback);
    }

    public void cancel(Object tag) {
        if (tag instanceof Call) {
            ((Call) tag).cancel();
        }
    }

    /** A host + path ("api.example/biz-api/") or a full url, as an https url (or on server.base). */
    public static String buildUrl(String url) {
        if (url == null) {
            return null;
        }
        return toServerBase(url.contains("://") ? url : "https://" + url);
    }

    /** The url with https (http:// replaced, none added), or on server.base. */
    public static String resolveToHttpsUrl(String url) {
        if (url == null) {
            return null;
        }
        if (url.startsWith("http://")) {
            url = "https://" + url.substring("http://".length());
        }
        return buildUrl(url);
    }

    private static String toServerBase(String url) {
        String base = serverBase();
        int scheme = url.indexOf("://");
        if (base == null || base.isEmpty() || scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + (path < 0 ? "" : url.substring(path));
    }

    private static String serverBase() {
        String base = System.getProperty(SERVER_BASE);
        if (base != null) {
            return base;
        }
        Context context = INSTANCE == null ? null : INSTANCE.callBack.getAppContext();
        return context == null ? null
                : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(SERVER_BASE, null);
    }

    private Request toRequest(NetParam param) {
        String url = param.getFullUrl();
        if (url == null) {
            String base = param.getBaseUrl() != null ? param.getBaseUrl() : AppEnvironment.getInstance().getHost();
            String api = param.getApi() == null ? "" : param.getApi();
            url = base.endsWith("/") || api.startsWith("/") || api.isEmpty() ? base + api : base + "/" + api;
        }
        HttpUrl.Builder urlBuilder = HttpUrl.get(buildUrl(url)).newBuilder();
        if (param.isAutoAddCommonParams()) {
            addQuery(urlBuilder, AppEnvironment.getInstance().getCommonParams());
        }
        addQuery(urlBuilder, param.getCommonParams());
        addQuery(urlBuilder, param.getQueryParams());

        RequestBody body;
        if (param.getRequestType() == NetRequestType.POST_JSON) {
            body = RequestBody.create(new Gson().toJson(param.getParams()), JSON);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : param.getParams().entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            body = form.build();
        }
        return new Request.Builder().url(urlBuilder.build()).post(body).build();
    }

    private static void addQuery(HttpUrl.Builder builder, Map<String, ?> params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                builder.setQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
    }

    /** What the network layer needs from the app. */
    public interface CallBack {
        Context getAppContext();

        String getChannel();

        void showTip(String tipsMsg);

        boolean isDebuggable();

        List<String> getTags();
    }

    /** Handling of every answer that has arrived, before it is parsed. */
    public interface InitCallback {
        ResponseInterceptor getResponseInterceptor();

        /** Whether the server's errno means the login ticket is no longer valid. */
        boolean shouldLogout(int errno);
    }

    public interface ResponseInterceptor {
        void intercept(HttpResponse response);

        void intercept(Call call, Response response);
    }

    /** Common handling of every successful answer: logged. */
    public static class ResponseHandler {
        public void handleResponse(HttpResponse response) {
            NetSpiDepsApi.logInfo("response " + response.getRequest().getUrl());
        }

        public void handleResponse(Response response) {
            NetSpiDepsApi.logInfo("response " + response.code() + " " + response.request().url());
        }
    }

    /** The app's side: its context, debug flag and a toast for tips. */
    private static final class AppCallBack implements CallBack {
        @Override
        public Context getAppContext() {
            return ContextProvider.getInstance().getAppContext();
        }

        @Override
        public String getChannel() {
            return null;
        }

        @Override
        public void showTip(String tipsMsg) {
            Context context = getAppContext();
            if (context != null) {
                Toast.makeText(context, tipsMsg, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public boolean isDebuggable() {
            Context context = getAppContext();
            return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }

        @Override
        public List<String> getTags() {
            return null;
        }
    }

    /** The server answers errno {@value #ERRNO_TICKET_EXPIRED} when the request's ticket has expired. */
    private static final class TicketInitCallback implements InitCallback {
        static final int ERRNO_TICKET_EXPIRED = 101;

        @Override
        public ResponseInterceptor getResponseInterceptor() {
            return null;
        }

        @Override
        public boolean shouldLogout(int errno) {
            return errno == ERRNO_TICKET_EXPIRED;
        }
    }
}

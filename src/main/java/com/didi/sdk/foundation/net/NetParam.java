package com.didi.sdk.foundation.net;

import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * One request for {@link NetRequestManager}: where (base url + api name, or a full url), how
 * (form POST or JSON POST), on which thread the answer comes back, and its parameters.
 */
public class NetParam {

    private final String baseUrl;
    private final String api;
    private final String fullUrl;
    private final NetRequestType requestType;
    private final ThreadType threadType;
    private final Map<String, Object> queryParams;
    private final Map<String, Object> params;
    private final Map<String, Object> commonParams;
    private final boolean autoAddCommonParams;

    private NetParam(Builder b) {
        baseUrl = b.baseUrl;
        api = b.api;
        fullUrl = b.fullUrl;
        requestType = b.requestType;
        threadType = b.threadType;
        queryParams = Collections.unmodifiableMap(new LinkedHashMap<>(b.queryParams));
        params = Collections.unmodifiableMap(new LinkedHashMap<>(b.params));
        commonParams = Collections.unmodifiableMap(new LinkedHashMap<>(b.commonParams));
        autoAddCommonParams = b.autoAddCommonParams;
    }

    /** Base url, or null for the default host. */
    public String getBaseUrl() {
        return baseUrl;
    }

    public String getApi() {
        return api;
    }

    /** A full url given instead of base url + api, or null. */
    public String getFullUrl() {
        return fullUrl;
    }

    public NetRequestType getRequestType() {
        return requestType;
    }

    public ThreadType getThreadType() {
        return threadType;
    }

    public Map<String, Object> getQueryParams() {
        return queryParams;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, Object> getCommonParams() {
        return commonParams;
    }

    public boolean isAutoAddCommonParams() {
        return autoAddCommonParams;
    }

    public static class Builder {
        private String baseUrl;
        private String api;
        private String fullUrl;
        private NetRequestType requestType = NetRequestType.POST;
        private ThreadType threadType = ThreadType.MAIN;
        private final Map<String, Object> queryParams = new LinkedHashMap<>();
        private final Map<String, Object> params = new LinkedHashMap<>();
        private final Map<String, Object> commonParams = new LinkedHashMap<>();
        private boolean autoAddCommonParams = true;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            return baseUrl(baseUrl);
        }

        public Builder host(String host) {
            return baseUrl(host);
        }

        public Builder setHost(String host) {
            return baseUrl(host);
        }

        public Builder path(String api) {
            this.api = api;
            return this;
        }

        public Builder api(String api) {
            return path(api);
        }

        public Builder setApiName(String api) {
            return path(api);
        }

        public Builder setOperation(String api) {
            return path(api);
        }

        /** A full url ("scheme://...") replaces base url + api; anything else is the api name. */
        public Builder url(String url) {
            if (url != null && url.contains("://")) {
                this.fullUrl = url;
                return this;
            }
            return path(url);
        }

        public Builder setUrl(String url) {
            return url(url);
        }

        public Builder requestType(NetRequestType requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder setRequestType(NetRequestType requestType) {
            return requestType(requestType);
        }

        public Builder threadType(ThreadType threadType) {
            this.threadType = threadType;
            return this;
        }

        public Builder setThreadType(ThreadType threadType) {
            return threadType(threadType);
        }

        public Builder callbackThread(ThreadType threadType) {
            return threadType(threadType);
        }

        public Builder addQueryParameter(String key, Object value) {
            queryParams.put(key, value);
            return this;
        }

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder param(String key, Object value) {
            return addParam(key, value);
        }

        public Builder addParams(Map<String, ?> map) {
            if (map != null) {
                params.putAll(map);
            }
            return this;
        }

        public Builder setParams(Map<String, ?> map) {
            params.clear();
            return addParams(map);
        }

        public Builder params(Map<String, ?> map) {
            return setParams(map);
        }

        public Builder addBodyParameters(List<? extends Pair<String, ?>> pairs) {
            if (pairs != null) {
                for (Pair<String, ?> pair : pairs) {
                    params.put(pair.getFirst(), pair.getSecond());
                }
            }
            return this;
        }

        public Builder setToken(String token) {
            commonParams.put("token", token);
            return this;
        }

        public Builder addCommonParams(Map<String, ?> map) {
            if (map != null) {
                commonParams.putAll(map);
            }
            return this;
        }

        /** Whether the app's common parameters are added when the request is sent (default true). */
        public Builder autoAddCommonParams(boolean auto) {
            this.autoAddCommonParams = auto;
            return this;
        }

        public NetParam build() {
            return new NetParam(this);
        }
    }
}

/*
 * Holds the OkHttp customization hooks for the net lib. Builder starts every hook except
 * interceptor at a NONE object or Dns.SYSTEM, so the @NonNull getters hold unless a caller passes
 * null to a setter. userAgent is static and shared by all configs.
 */
package net.torranor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.Dns;
import okhttp3.Interceptor;

/**
 * okHttp 的自定义配置器。
 */
public class HttpConfig {
    public UrlFilter urlFilter;
    public Interceptor interceptor;
    public EventCallback eventCallback;
    public IdSupplier idProvider;
    public Dns dns;
    public PushChannel pushChannel;
    public FlagsProvider flagsProvider;
    public InterceptorProvider interceptorProvider;
    /**
     * One value for the whole process: each new Builder resets it to empty and userAgent()
     * overwrites it, so the last writer wins for every config, NONE included.
     */
    public static String userAgent = "";

    /**
     * Built during class initialization from a plain Builder, so every hook holds its default and
     * interceptor is null.
     */
    public static final HttpConfig NONE = new Builder().build();

    @NonNull
    public EventCallback getEventCallback() {
        return eventCallback;
    }

    @NonNull
    public FlagsProvider getFlagsProvider() {
        return flagsProvider;
    }

    @NonNull
    public InterceptorProvider getInterceptorProvider() {
        return interceptorProvider;
    }

    @NonNull
    public IdSupplier getIdProvider() {
        return idProvider;
    }

    @NonNull
    public UrlFilter getUrlFilter() {
        return urlFilter;
    }

    @NonNull
    public Dns getDns() {
        return dns;
    }

    @NonNull
    public PushChannel getPushChannel() {
        return pushChannel;
    }

    /**
     * Nullable because the Builder leaves it unset unless interceptor() is called.
     */
    @Nullable
    public Interceptor getInterceptor() {
        return interceptor;
    }

    public HttpConfig() {

    }

    public static class Builder {
        public HttpConfig config;

        public Builder() {
            config = new HttpConfig();
            config.urlFilter = UrlFilter.NONE;
            config.pushChannel = PushChannel.NONE;
            config.interceptorProvider = InterceptorProvider.NONE;
            config.dns = Dns.SYSTEM;
            config.flagsProvider = FlagsProvider.NONE;
            config.eventCallback = EventCallback.NONE;
            config.idProvider = IdSupplier.NONE;
            userAgent = "";
        }

        public Builder flagsProvider(FlagsProvider flags) {
            config.flagsProvider = flags;
            return this;
        }

        public Builder urlFilter(UrlFilter filter) {
            config.urlFilter = filter;
            return this;
        }

        public Builder eventCallback(EventCallback callback) {
            config.eventCallback = callback;
            return this;
        }

        public Builder interceptorProvider(InterceptorProvider provider) {
            config.interceptorProvider = provider;
            return this;
        }

        public Builder interceptor(Interceptor interceptor) {
            config.interceptor = interceptor;
            return this;
        }

        public Builder idProvider(IdSupplier provider) {
            config.idProvider = provider;
            return this;
        }

        public Builder dns(Dns dns) {
            config.dns = dns;
            return this;
        }

        public Builder pushChannel(PushChannel channel) {
            config.pushChannel = channel;
            return this;
        }

        public Builder userAgent(String userAgent) {
            HttpConfig.userAgent = userAgent;
            return this;
        }

        /**
         * Returns the builder's own instance rather than a copy, so setter calls made after build
         * still change the returned config.
         */
        public HttpConfig build() {
            return config;
        }
    }
}

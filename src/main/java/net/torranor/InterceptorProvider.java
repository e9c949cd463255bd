/*
 * Supplies OkHttp interceptors, split into application-level and network-level lists. NONE builds
 * a new empty ArrayList on every call, so a caller adding to a returned list does not affect later
 * calls.
 */
package net.torranor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public interface InterceptorProvider {
    InterceptorProvider NONE = new InterceptorProvider() {
        @Override
        public List<Interceptor> getAppInterceptors() {
            return new ArrayList<>();
        }

        @Override
        public List<Interceptor> getNetworkInterceptors() {
            return new ArrayList<>();
        }
    };

    /**
     * 应用层拦截器
     */
    List<Interceptor> getAppInterceptors();

    /**
     * 网络拦截器
     */
    List<Interceptor> getNetworkInterceptors();
}

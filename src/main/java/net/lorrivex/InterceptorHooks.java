/*
 * Marks the start and end of custom interceptors on the trace's InterceptorTimer.
 * finishInterceptor ends whichever entry is current, so calls must pair up in order. A null trace
 * skips both.
 */
package net.lorrivex;

import okhttp3.Interceptor;

/**
 * 记录自定义 Interceptor 的开始与结束
 */
public class InterceptorHooks {

    /**
     * 表示一个自定义的 Interceptor 运行结束
     */
    public static void finishInterceptor(Interceptor interceptor, CallTrace trace) {
        if (trace != null) {
            trace.tree.endCurrent();
        }
    }

    /**
     * 表示一个自定义的 Interceptor 即将开始运行
     */
    public static void startInterceptor(Interceptor interceptor, CallTrace trace) {
        if (trace != null) {
            trace.tree.startInterceptor(interceptor);
        }
    }
}

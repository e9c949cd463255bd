// Stand-in for the payment SDK's header interceptor: marks each pay request with the client's
// headers (terminal and accepted content).
package com.didi.payment.base.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("terminal_id", "4000")
                .build());
    }
}

/*
 * An OkHttp interceptor that replaces the request URL with the one from the page tracker while
 * keeping the method, headers and body. If no tracker or URL is available, the request goes
 * through unchanged.
 */
package com.didiglobal.watermark.net

import com.didiglobal.watermark.utils.Logger
import okhttp3.Interceptor
import okhttp3.Response
import provider.ProviderHolder

internal class WatermarkInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val url = ProviderHolder.getPageTracker()?.getUrl() ?: return chain.proceed(
            chain.request()
        )
        val builder = chain.request().newBuilder().url(url)
        val newRequest = builder.build()
        Logger.i("WatermarkInterceptor", "intercept: newRequestUrl: $url currentThread: ${Thread.currentThread()}")
        return chain.proceed(newRequest)
    }

}

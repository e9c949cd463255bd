/*
 * Adapts two callback styles, the library's HttpRequest/HttpResponse pair and okhttp's
 * Call/Response pair, into one flow that parses a successful body into the caller's type T and
 * delivers it to a NetRequestCallback. A successful status first passes the shared response
 * handler and the optional SDK interceptor, then is parsed. A non-success status, a transport
 * failure or a parse exception becomes a BaseNetResponse carrying a localized network-error
 * message. Results leave through dispatchSuccess or dispatchFail, and parsed BaseNetResponse
 * results are also checked for a logout errno.
 */
package com.didi.sdk.foundation.net.biz

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.NetSpiDepsApi
import com.didi.sdk.foundation.net.R
import com.didi.sdk.foundation.net.core.NetRequestClient
import com.didi.sdk.foundation.net.json.GsonDeserializer
import com.didi.sdk.foundation.net.util.NetMemoryOptControlApollo
import com.didi.sdk.foundation.net.util.NetParserExceptionManager
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.io.ByteArrayDeserializer
import com.didichuxing.foundation.io.LocationCache
import com.didichuxing.foundation.net.rpc.http.HttpRequest
import com.didichuxing.foundation.net.rpc.http.HttpResponse
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.didichuxing.foundation.util.TypeResolver
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

/**
 * 网络请求通用回调：解析响应并按指定线程分发给业务回调
 */
class CommonRequestCallback<T> @JvmOverloads constructor(
        private val callback: NetRequestCallback<T>? = null,
        private val callbackThread: ThreadType,
        private val bizSequenceId: String? = null,
        private val requestObserver: NetRequestObserver? = null
) : NetRequestClient.Callback() {

    /**
     * The factories below only forward to the constructor; createWithObserver is the single place
     * that fills every argument.
     */
    companion object {
        private const val TAG = "CommonRequestCallback -> "

        @JvmStatic
        @JvmOverloads
        fun <T> create(
            callback: NetRequestCallback<T>?,
            callbackThread: ThreadType
        ): CommonRequestCallback<T> {
            return createWithObserver(callback, callbackThread)
        }

        @JvmStatic
        @JvmOverloads
        fun <T> createWithSequenceId(
            callback: NetRequestCallback<T>?,
            callbackThread: ThreadType,
            bizSequenceId : String?
        ): CommonRequestCallback<T> {
            return createWithObserver(callback, callbackThread, bizSequenceId)
        }

        @JvmStatic
        @JvmOverloads
        fun <T> createWithObserver(
            callback: NetRequestCallback<T>?,
            callbackThread: ThreadType,
            bizSequenceId : String? = null,
            requestObserver: NetRequestObserver? = null
        ): CommonRequestCallback<T> {
            return CommonRequestCallback(callback, callbackThread, bizSequenceId, requestObserver)
        }

    }

    /**
     * Entry point for the library's own client; onResponse below is the okhttp counterpart and
     * follows the same steps.
     */
    override fun onSuccess(response: HttpResponse?) {
        if (response?.isSuccessful == true) {
            NetRequestManager.getInstance().responseHandler.handleResponse(response) // 对响应数据进行公共处理

            NetRequestManager.getInstance().initCallback?.let { callback ->
                callback.responseInterceptor?.intercept(response)//sdk回调响应拦截器
            }
            processResponse(response)
        } else {
            // 开启内存优化时及时释放响应体
            if (NetMemoryOptControlApollo.isMemoryOptEnabled()) {
                response?.body()?.close()
            }

            // A non-success status is reported exactly like a transport failure, so the callback
            // cannot tell an HTTP error status from a lost connection.
            onFailure(response?.request, null)
        }
    }

    /**
     * 分发成功的消息
     */
    private fun dispatchSuccess(data: T) {
        // The observer is notified on the current thread before the business callback is invoked
        // or posted, so with MAIN delivery onFinish comes before the callback runs.
        requestObserver?.onFinish()
        // Any value other than MAIN delivers synchronously on the thread that finished parsing.
        if(callbackThread == ThreadType.MAIN) {
            Schedulers.runOnMainThread {
                callback?.onReceiveResponse(bizSequenceId, data)
            }
        } else {
            callback?.onReceiveResponse(bizSequenceId, data)
        }
    }

    /**
     * 分发失败的消息
     */
    private fun dispatchFail(response: BaseNetResponse) {
        requestObserver?.onFinish()
        if(callbackThread == ThreadType.MAIN) {
            Schedulers.runOnMainThread {
                callback?.onReceiveError(bizSequenceId, response)
            }
        } else {
            callback?.onReceiveError(bizSequenceId, response)
        }
    }

    /**
     * 对业务级别 code 做处理
     */
    private fun handleCommonBiz(response: BaseNetResponse) {
        // Only errno decides logout, through the SDK's shouldLogout; if no init callback is
        // registered, nothing happens.
        NetRequestManager.getInstance().initCallback?.let { callback ->
            if (callback.shouldLogout(response.errno)) {
                runOnMainThreadLogout()
            }
        }
    }

    // 票据失效时在主线程记录日志并提示
    private fun runOnMainThreadLogout() {
        // The log line and tip are posted to the main thread because showing a tip is UI work,
        // while this method can be reached from a network thread.
        Schedulers.runOnMainThread {
            NetSpiDepsApi.logInfo("${TAG}logout. (KickOff-invalid ticket)")
            with(NetSpiDepsApi.getAppContext()?.getString(R.string.driver_sdk_ticket_expired)) {
                NetSpiDepsApi.showTip(this)
            }
        }
    }


    /**
     * 解析响应并分发结果，解析失败时上报异常并回调失败
     */
    private fun processResponse(response: HttpResponse) {
        // Taking a local copy fixes the null check once for the branch below.
        val sdkCallback = callback
        if (sdkCallback != null) {
            // 解析失败时回调失败
            val result = kotlin.runCatching { parseResponse(response) }
            val parsedResult = result.getOrNull()

            // A parse that returns null still counts as success, so the callback receives null as
            // its data.
            if (result.isSuccess) {
                dispatchSuccess(parsedResult as T)

                // The logout check runs after the success dispatch, so the business callback is
                // invoked or posted first even for an errno that forces logout.
                if (parsedResult is BaseNetResponse) {
                    handleCommonBiz(parsedResult)
                }
            }

            result.exceptionOrNull()?.let {
                // The request id is read from the request header first and falls back to the
                // response header when the request lacks it.
                NetParserExceptionManager.report(response.request?.url, response.request?.header("didi-header-rid")
                    ?: response.header("didi-header-rid"), it)

                NetSpiDepsApi.logError("${TAG} failed to parse response ->  apiName: ${response.request.url}", it)
                dispatchFail(BaseNetResponse(NetSpiDepsApi.getAppContext()?.getString(R.string.driver_sdk_local_err_network)))
            }
        } else {
            // 没有业务回调时，开启内存优化则释放响应资源
            // Observer finish is signalled here because neither dispatch method runs on this
            // path.
            requestObserver?.onFinish()
            // Here the body is closed only with the memory optimization on, whereas the okhttp
            // path closes the response unconditionally.
            if (NetMemoryOptControlApollo.isMemoryOptEnabled()) {
                response.body()?.close()
            }
        }
    }

    /**
     * T comes from the generic argument of callback, so TypeResolver needs the actual callback
     * instance to find the target type.
     */
    private fun parseResponse(response: HttpResponse): T? {
        val content = response.body().content
        val type = TypeResolver.resolveType(callback)
        val cls = TypeResolver.getRawType(type)

        // Example: for NetRequestCallback<ByteArray> the raw type is byte[], which has component
        // type byte, so the raw bytes are returned unchanged.
        return if (cls.isArray && Byte::class.java == cls.componentType) {
            // byte[] 类型直接读取原始字节
            val deserializer = ByteArrayDeserializer()
            deserializer.deserialize(content) as T?
        } else if (cls.isAssignableFrom(String::class.java)) {
            val deserializer = LocationCache()
            deserializer.deserialize(content) as T?
        } else {
            val deserializer = GsonDeserializer<T>(type)
            deserializer.deserialize(content)
        }
    }

    /**
     * The IOException is not passed on; every failure carries the same localized message.
     */
    override fun onFailure(request: HttpRequest?, e: IOException?) {
        dispatchFail(BaseNetResponse(NetSpiDepsApi.getAppContext()?.getString(R.string.driver_sdk_local_err_network)))
    }

    /**
     * okhttp 回调：响应成功时处理并解析，否则走错误回调
     */
    override fun onResponse(call: Call, response: Response?) {
        // Mirrors onSuccess for okhttp responses, passing the Call to the interceptor as well.
        if (response?.isSuccessful == true) {
            NetRequestManager.getInstance().responseHandler.handleResponse(response) // 对响应数据进行公共处理

            NetRequestManager.getInstance().initCallback?.let { callback ->
                callback.responseInterceptor?.intercept(call, response)// sdk回调响应拦截器
            }
            processOkResponse(response)
        } else {
            // 开启内存优化时及时释放响应
            if (NetMemoryOptControlApollo.isMemoryOptEnabled()) {
                response?.close()
            }

            // The non-success path closes the response (when the memory optimization is on) before
            // the failure is dispatched.
            onFailure(call, null)
        }
    }

    override fun onFailure(call: Call, e: IOException?) {
        dispatchFail(BaseNetResponse(NetSpiDepsApi.getAppContext()?.getString(R.string.driver_sdk_local_err_network)))
    }

    /**
     * Same outcome rules as processResponse, applied to an okhttp Response.
     */
    private fun processOkResponse(response: Response) {
        val sdkCallback = callback
        if (sdkCallback != null) {
            val result = kotlin.runCatching {
                parseOkResponse(response)
            }
            val parsedResult = result.getOrNull() // 一定小心会成为 null

            if (result.isSuccess) {
                // A response with no body reaches this line as a successful null from
                // parseOkResponse.
                dispatchSuccess(parsedResult as T)

                if (parsedResult is BaseNetResponse) {
                    handleCommonBiz(parsedResult)
                }
            }

            result.exceptionOrNull()?.let {
                // okhttp exposes the URL as an HttpUrl, so it is turned into a String before
                // reporting.
                NetParserExceptionManager.report(response.request?.url?.toString(), response.request?.header("didi-header-rid")
                    ?: response.header("didi-header-rid"), it)

                NetSpiDepsApi.logError("${TAG} failed to parse response ->  apiName: ${response.request.url}", it)
                dispatchFail(BaseNetResponse(NetSpiDepsApi.getAppContext()?.getString(R.string.driver_sdk_local_err_network)))
            }
        } else {
            // 没有业务回调时释放响应资源
            requestObserver?.onFinish()
            // Without a consumer the response is closed in every case so the connection is
            // released.
            response.close()
        }
    }

    private fun parseOkResponse(response: Response): T? {
        // A missing body short-circuits before type resolution and is delivered as success with
        // null data.
        val stream = response.body?.byteStream() ?: return null
        val type = TypeResolver.resolveType(callback)
        val cls = TypeResolver.getRawType(type)

        // The branch order matches parseResponse, so both transports map the same T to the same
        // deserializer.
        return if (cls.isArray && Byte::class.java == cls.componentType) {
            // byte[] 类型直接读取原始字节
            val deserializer = ByteArrayDeserializer()
            deserializer.deserialize(stream) as T?
        } else if (cls.isAssignableFrom(String::class.java)) {
            val deserializer = LocationCache()
            deserializer.deserialize(stream) as T?
        } else {
            val deserializer = GsonDeserializer<T>(type)
            deserializer.deserialize(stream)
        }
    }

}

/*
 * Wraps a platform WebResourceResponse behind WebResponse and forwards each getter and setter to
 * it through safe calls. When the response is null, the getters return null (the status code
 * returns -1) and the setters do nothing. The setters change the wrapped response in place, so
 * anyone holding that object sees the change. getTag returns the wrapped response itself.
 */
package webview

import android.os.Build
import android.webkit.WebResourceResponse
import androidx.annotation.RequiresApi
import hybrid.common.WebResponse
import java.io.InputStream

class WebResourceResponseAdapter(private val response : WebResourceResponse?) : WebResponse {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun setStatus(statusCode: Int, reasonPhrase: String) {
        // The code and the phrase are set together in a single platform call.
        response?.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase)
    }

    override fun getData(): InputStream? {
        return response?.data

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun getStatusCode(): Int {
        // -1 stands for no response, since a real HTTP status is never negative.
        return response?.statusCode ?: -1
    }

    override fun getTag(): Any? {
        return  response
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun getReasonPhrase(): String? {
        return response?.reasonPhrase
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun getHeaders(): Map<String, String>? {
        return response?.responseHeaders
    }

    override fun setData(data: InputStream?) {
        // This replaces the body stream, and the adapter does not close the previous one.
        response?.data = data
    }

    override fun setMimeType(mimeType: String?) {
        response?.mimeType = mimeType
    }

    override fun getEncoding(): String? {
        return response?.encoding
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun setHeaders(headers: Map<String, String>?) {
        // The whole header map is replaced rather than merged with the existing headers.
        response?.responseHeaders = headers
    }

    override fun getMimeType(): String? {
        return  response?.mimeType
    }

    override fun setEncoding(encoding: String?) {
        response?.encoding = encoding
    }
}

/*
 * Wraps a WebResponse and forwards each getter and setter unchanged to it. Status, headers, data,
 * MIME type and encoding are therefore held only by the wrapped object.
 */
package hybrid.common

import java.io.InputStream

class ResponseDelegate(private val delegate: WebResponse) : WebResponse {

    /**
     * The status code and the reason phrase are always set together, in one call to the wrapped
     * response.
     */
    override fun setStatus(statusCode: Int, reasonPhrase: String) {
        delegate.setStatus(statusCode, reasonPhrase)
    }

    override fun getData(): InputStream? {
        return delegate.getData()
    }

    override fun getStatusCode(): Int {
        return delegate.getStatusCode()
    }

    override fun getTag(): Any? {
        return delegate.getTag()
    }

    override fun getReasonPhrase(): String? {
        return delegate.getReasonPhrase()
    }

    override fun getHeaders(): Map<String, String>? {
        return delegate.getHeaders()
    }

    /**
     * The stream is handed on as given, and this wrapper neither reads nor closes it.
     */
    override fun setData(data: InputStream?) {
        delegate.setData(data)
    }

    override fun setMimeType(mimeType: String?) {
        delegate.setMimeType(mimeType)
    }

    override fun getEncoding(): String? {
        return delegate.getEncoding()
    }

    override fun setHeaders(headers: Map<String, String>?) {
        delegate.setHeaders(headers)
    }

    override fun getMimeType(): String? {
        return delegate.getMimeType()
    }

    override fun setEncoding(encoding: String?) {
        delegate.setEncoding(encoding)
    }
}

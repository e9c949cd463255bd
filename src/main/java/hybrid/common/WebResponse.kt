package hybrid.common

import java.io.InputStream

/**
 * A web response over whichever engine made it; the tag is the engine's own response.
 */
interface WebResponse : Tagged {
    fun setStatus(statusCode: Int, reasonPhrase: String)
    fun getData(): InputStream?
    fun getStatusCode(): Int
    fun getReasonPhrase(): String?
    fun getHeaders(): Map<String, String>?
    fun setData(data: InputStream?)
    fun setMimeType(mimeType: String?)
    fun getEncoding(): String?
    fun setHeaders(headers: Map<String, String>?)
    fun getMimeType(): String?
    fun setEncoding(encoding: String?)
}

package hybrid.common

import android.net.Uri
import app.stats.ResourceLoadStats

/**
 * A request the web view is about to load, over whichever engine shows the page.
 */
interface ResourceRequest {
    val tag: Any?
    val isMainFrame: Boolean
    val url: Uri?
    val method: String?
    val hasGesture: Boolean
    val isRedirect: Boolean
    val requestHeaders: Map<String, String>?
    val responseHeaders: Map<String, String>?
    val requestBody: String?
    /** Load time and hit statistics of this request. */
    val responseData: ResourceLoadStats?
}

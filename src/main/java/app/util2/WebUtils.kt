/*
 * Small extension helpers for a hybrid web container: adding a token to a WebView2 user agent
 * once, forwarding analytics events to Omega with a log line, deriving an MD5 cache key from a URL
 * string, and detaching a view from its parent. The functions share no state and can be called in
 * any order.
 */
package app.util2

import android.content.MutableContextWrapper
import android.view.View
import android.view.ViewGroup
import com.didi.onehybrid.FusionEngine
import com.didichuxing.omega.sdk.Omega
import fusion.log.FusionLog
import java.net.URLDecoder
import webview.WebView2

// UA部分

fun WebView2.appendUA(ua: String) {
    val setting = webSettings
    val originUA = setting.userAgentString
    // This is a substring check, so repeated calls with the same token leave the user agent
    // unchanged after the first append.
    if (originUA.contains(ua)) {
        FusionLog.logMessage("append UserAgent is already exist")
        return;
    }
    val newUA = "$originUA $ua"
    FusionLog.logMessage("append UserAgent before：$originUA \n  after：$newUA")
    setting.userAgentString = newUA
}

// 统计部分
fun trackEvent(eventId: String, attrs: Map<String, Any>) {
    FusionLog.logMessage("Omega trackEvent ：eventId $eventId  attrs size ：${attrs.size}")
    Omega.trackEvent(eventId, attrs)
}


// 其他辅助函数
fun String.getMD5Key(): String {
    val url = this
    var newUrl: String
    try {
        var mime = MimeTypeResolver.getMimeType(url)
        if (mime == null) {
            mime = ""
        }
        newUrl = url
        // Only HTML URLs lose their query, so "a.html?x=1" and "a.html?x=2" hash to the same key;
        // other types keep the full, undecoded URL.
        if (mime == "text/html") { //只针对html
            // Decoding first means an encoded %3F also counts as the start of the query.
            val decode = URLDecoder.decode(url, "UTF-8")
            var index = decode.indexOf("?")
            if (index != -1) {
                try {
                    newUrl = decode.substring(0, index)
                    FusionLog.logMessage("remove query .... ,mime =$mime ,url =$newUrl")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        newUrl = url
    }
    // A null digest becomes an empty string, so callers always receive a non-null key.
    return Md5Util.md5(newUrl) ?: ""
}

fun View.removeFormParent(): Boolean {
    try {
        if (this.parent == null) {
            return true
        }
        if (this.parent is ViewGroup) {
            (this.parent as ViewGroup).removeView(this)
        }

        // Returns false here even though the view has already been removed from its parent above.
        if (context == null) {
            return false
        }

        // 把base context切换回Application
        if (context is MutableContextWrapper) {

            (context as MutableContextWrapper).baseContext = FusionEngine.hundredtwelvennvnethgl()
        }
        return true
    } catch (e: Throwable) {
        FusionLog.logMessage("removeFormParent is fail ${e.message}")
        e.printStackTrace()
    }
    // Reached only when something above threw.
    return false
}

/*
 * Pauses page audio and video and detaches a WebView before tearing it down; both entry points
 * share one cleanup step and report whether a view was given.
 */
package app.hybrid.util

import android.view.ViewGroup
import android.webkit.WebView

import com.didi.onehybrid.container.FusionWebView

/**
 * 用于清理 WebView 音视频避免释放后导致 WebView 声音不消失和异常
 */
class WebViewCleaner {
    companion object {
        // 清理 FusionWebView 避免释放后导致声音不消失和异常
        @JvmStatic
        fun destroyFusionWebView(view: FusionWebView?): Boolean {
            view?.run {
                releaseWebView(this)
                release()
                return true
            }

            // Reached only for a null view, which gets no cleanup.
            return false
        }

        // 清理 WebView 避免释放后导致声音不消失和异常
        @JvmStatic
        fun destroyWebView(view: WebView?): Boolean {
            view?.run {
                releaseWebView(this)
                destroy()
                return true
            }
            return false
        }

        /**
         * Called before release() or destroy(), while the page can still run the injected script.
         */
        private fun releaseWebView(webView: WebView) {
            // Pauses every audio and video element in the page, logging an element's error without
            // stopping the rest.
            webView.loadUrl(
                "javascript:(function(){Array.prototype.slice.call(document.getElementsByTagName('audio')).concat(Array.prototype.slice.call(document.getElementsByTagName('video'))).forEach(function(av){try{av.pause();}catch(e){console.log(e.stack);}});})();"
            )

            webView.clearFocus()

            val parent = webView.parent
            (parent as? ViewGroup)?.removeView(webView)

            webView.removeAllViews()
        }
    }
}

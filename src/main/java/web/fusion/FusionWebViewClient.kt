/*
 * Extends WebEventHandler to drive a progress indicator, forward console messages and HTTP errors
 * to WebReporter, and run a whiteChecker check. When a page finishes, a script is injected that
 * calls whiteCheck.onDomContentLoaded once the DOM is ready. The first time progress reaches 100,
 * a check is scheduled one second later. Each override does its own work and then calls the
 * superclass. The exception is resource errors outside the main frame, which stop after hiding the
 * indicator.
 */
package web.fusion

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import bridge.BridgeInvoker
import com.didi.sdk.tools.utils.Schedulers
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.util.WhiteCheckUtil
import fusion.log.FusionLog
import delegate.LoadingListener
import report.WebReporter
import hybrid.common.ErrorResponse
import hybrid.common.ResourceRequest
import hybrid.common.WebError
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import evleto.WebEventHandler
import indicator.WebIndicator
import webview.WebView2

open class FusionWebViewClient(private val webView: WebView2?, private val webIndicator: WebIndicator,
                               private val fusionRuntimeInfo: FusionRuntimeInfo) : WebEventHandler() {
    private val TAG = "ErrorViewItem"

    /**
     * Ensures the delayed check is scheduled at most once per client instance, even if progress
     * reaches 100 again on later loads or on several threads.
     */
    private val isChecked = AtomicBoolean(false)

    override fun onPageFinished(pageView: WebView2?, url: String?) {
        FusionLog.logWithTag("WhiteCheckUtil", "javascript add DomContentLoaded event listener")
        // The script runs the callback at once if the document is already complete, and otherwise
        // waits for DOMContentLoaded. This way the hook fires whether injection happens before or
        // after that event.
        val js = "javascript:function onExportPageLoaded() { whiteCheck.onDomContentLoaded(); }" +
                "if (document.readyState === 'complete') { onExportPageLoaded(); } else { document.addEventListener('DOMContentLoaded', function () { onExportPageLoaded(); }, false); }"
        val bridgeInvoker: BridgeInvoker? = pageView?.bridgeInvoker
        bridgeInvoker?.execute(js)
        super.onPageFinished(pageView, url)
    }

    override fun onReceivedResourceError(errView: WebView2?, request: ResourceRequest, error: WebError) {
        FusionLog.logMessage(this.javaClass.name.toString() + "  onReceivedError " + request.url)
        // The indicator is hidden on any resource error, but only main-frame errors reach the
        // superclass; a failed sub-resource leaves page-level handling untouched.
        webIndicator.visibility = View.GONE
        if (request.isMainFrame) {
            super.onReceivedResourceError(errView, request, error)
        }
    }

    override fun onConsoleMessage(message: IConsoleMessage?): Boolean {
        message?.let {
            try {
                // Reporter exceptions are caught and printed so they never prevent the superclass
                // from receiving the message.
                webView?.let { WebReporter.reportConsole(webView, message) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.onConsoleMessage(message)
    }

    override fun onReceivedHttpError(view: WebView2?, request: ResourceRequest, errorResponse: ErrorResponse) {
        try {
            view?.let { WebReporter.reportError(view,request, errorResponse) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onReceivedHttpError(view, request, errorResponse)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onProgressChanged(view: WebView2?, newProgress: Int) {
        // The listener comes from the view's extra data under webDelegate; if it is absent or of
        // another type, the safe cast gives null and its callbacks are skipped.
        val closeableWeakRefer = view?.getExtraData("webDelegate") as? LoadingListener
        // Below 100 the indicator shows the value, e.g. 40; at 100 it is hidden and reset, and the
        // listener is told loading finished.
        if (newProgress < 100) {
            webIndicator.visibility = View.VISIBLE
            webIndicator.setProgress(newProgress)
            closeableWeakRefer?.onLoading()
            FusionLog.logWithTag(TAG, "onProgressChanged $newProgress")
        } else {
            webIndicator.visibility = View.GONE
            webIndicator.reset()
            closeableWeakRefer?.onLoadFinished(view)
            if (isChecked.compareAndSet(false, true)) {
                view?.let {
                    val url = view.originalUrl
                    // The URL is captured now, but whiteChecker is looked up only when the task
                    // runs 1000 ms later, and the check is skipped if none is attached.
                    Schedulers.scheduledExecutor().schedule({
                        val whiteChecker = it.getExtraData("whiteChecker") as? WhiteCheckUtil
                        FusionLog.logWithTag("WhiteCheckUtil", whiteChecker.toString())
                        whiteChecker?.check(it, WhiteCheckUtil.CheckScene.ON_PROGRESS_CHANGED, url, fusionRuntimeInfo)
                    }, 1_000L, TimeUnit.MILLISECONDS)
                }
            }
        }
        super.onProgressChanged(view, newProgress)
    }

}

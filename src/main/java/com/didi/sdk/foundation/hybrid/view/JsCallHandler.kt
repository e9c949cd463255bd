/*
 * Exposes methods that page JavaScript can call on a WebView bridge: four pairs of share aliases
 * all lead to one share path, and a save-image pair leads to a second path. Each call moves to the
 * main thread to check whether the loaded page may use the bridge, then does the work on an IO
 * thread. When the page passes a callback name, the module's result becomes a "name(args);" script
 * that is evaluated in the WebView on the UI thread. The container's activity and web view are
 * read fresh each time and may be null.
 */
package com.didi.sdk.foundation.hybrid.view

import annotation.Keep
import android.os.Looper
import android.webkit.JavascriptInterface
import com.didi.onehybrid.FusionEngine
import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi
import com.didi.sdk.foundation.hybrid.module.ImageModule
import com.didi.sdk.foundation.hybrid.module.ShareModule
import com.didi.sdk.tools.utils.Schedulers
import bc.ArgsCallback
import org.json.JSONObject

class JsCallHandler(private val hybridContainer: HybridContainer) {

    companion object {
        const val JsCallHandlerAlias = "kfDriverAndroidJSBridge"
        const val TEXT_ZOOM = 100
        /**
         * The first %s is the callback name and the second is the argument text, so "onDone" with
         * {"ok":1} gives javascript:onDone({"ok":1});.
         */
        private const val CALLBACK_TO_JS = "javascript:%s(%s);"
    }

    @Keep
    @JavascriptInterface
    fun share_weixin_appmsg(paramsJson: String?) {
        // Passing a null callback name makes createArgsCallback return null, so nothing is sent
        // back to the page.
        share_weixin_appmsg(paramsJson, null)
    }

    @Keep
    @JavascriptInterface
    fun share_weixin_appmsg(paramsJson: String?, callbackMethod: String?) {
        shareWeChat(paramsJson, callbackMethod)
    }

    @Keep
    @JavascriptInterface
    fun shareWeixinAppmsg(paramsJson: String?) {
        shareWeixinAppmsg(paramsJson, null)
    }

    @Keep
    @JavascriptInterface
    fun shareWeixinAppmsg(paramsJson: String?, callbackMethod: String?) {
        shareWeChat(paramsJson, callbackMethod)
    }

    @Keep
    @JavascriptInterface
    fun callWXShare(paramsJson: String?) {
        callWXShare(paramsJson, null)
    }

    @Keep
    @JavascriptInterface
    fun callWXShare(paramsJson: String?, callbackMethod: String?) {
        shareWeChat(paramsJson, callbackMethod)
    }

    @Keep
    @JavascriptInterface
    fun weixin_appmsg(paramsJson: String?) {
        weixin_appmsg(paramsJson, null)
    }

    @Keep
    @JavascriptInterface
    fun weixin_appmsg(paramsJson: String?, callbackMethod: String?) {
        shareWeChat(paramsJson, callbackMethod)
    }

    private fun shareWeChat(params: String?, callback: String?) {
        Schedulers.runOnMain {
            // The check runs on the main thread because it reads webView.url, and WebView calls
            // belong on its UI thread.
            if (isHandlerBlocked()) {
                HybridSpiDepsApi.log("JsCallHandler - shareWeChat cancelled.")
                return@runOnMain
            }
            Schedulers.runOnIo {
                try {
                    // Null params are dropped without a log entry, while malformed JSON throws
                    // inside the try and is only logged, so no callback reaches the page in either
                    // case.
                    if (params != null) {
                        ShareModule(hybridContainer).shareToWechat(JSONObject(params), createArgsCallback(callback))
                    }
                } catch (ex: Exception) {
                    HybridSpiDepsApi.log("JsCallHandler - shareWeChat failed. ${ex.localizedMessage}")
                }
            }
        }
    }

    @Keep
    @JavascriptInterface
    fun saveImage(paramsJson: String?) {
        saveImage(paramsJson, null)
    }

    @Keep
    @JavascriptInterface
    fun saveImage(paramsJson: String?, callbackMethod: String?) {
        Schedulers.runOnMain {
            if (isHandlerBlocked()) {
                HybridSpiDepsApi.log("JsCallHandler - saveImage cancelled.")
                return@runOnMain
            }
            Schedulers.runOnIo {
                try {
                    if (paramsJson != null) {
                        ImageModule(hybridContainer).saveImage(JSONObject(paramsJson), createArgsCallback(callbackMethod))
                    }
                } catch (ex: Exception) {
                    HybridSpiDepsApi.log("JsCallHandler - saveImage failed. ${ex.localizedMessage}")
                }
            }
        }
    }

    private fun createArgsCallback(funcName: String?): ArgsCallback? {
        if (null == funcName) {
            return null
        } else {
            // A result of exactly one element is passed on as that element alone; any other
            // result, including null, is passed on as it is.
            return ArgsCallback { args ->
                dispatchJs(funcName, if (args?.size == 1) args[0] else args)
            }
        }
    }

    private fun dispatchJs(funcName: String, data: Any?) {
        // Null data becomes an empty string, so the page's function is called with no arguments.
        val args = data?.toString() ?: ""
        val js = String.format(CALLBACK_TO_JS, funcName, args)
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            evaluateJavascript(js)
        } else {
            // Module callbacks may arrive on an IO thread, so the script is posted to the UI
            // thread; with no activity it is dropped.
            hybridContainer.activity?.runOnUiThread { evaluateJavascript(js) }
        }
    }

    private fun evaluateJavascript(js: String) {
        hybridContainer.webView?.evaluateJavascript(js) { }
    }

    /**
     * Returns true when the page currently loaded in the web view is not allowed to use this bridge.
     * Without an activity, web view or url nothing is blocked.
     */
    private fun isHandlerBlocked(): Boolean {
        val activity = hybridContainer.activity
        val webView = hybridContainer.webView
        if (activity == null || webView == null || webView.url == null) {
            return false
        }

        // When page checks are disabled, every page may use the bridge.
        if (HybridSpiDepsApi.isPageCheckDisabled()) {
            return false
        }

        val service = FusionEngine.getInstance().getAccessChecker()
        if (!service.canAccess(activity, webView.url!!)) {
            return true
        }

        return false
    }
}

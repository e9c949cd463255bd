/*
 * Intercepts URL loads in a web view and may hand them to other apps. When the page's current URL
 * passes a FusionEngine check, launchScheme inspects the target URL. HTTP(S) links ending in "apk"
 * are sent to a browsable VIEW intent, and other HTTP(S) links are left to default handling.
 * Non-HTTP links whose start matches a configured prefix open through a VIEW intent. A true result
 * reports the URL as handled; otherwise the superclass decides.
 */
package fusion.scheme

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import app.util2.CommonUtils

import com.didi.onehybrid.FusionEngine

import fusion.log.FusionLog

import mc.ConfigStore

import evleto.WebEventHandler

import webview.WebView2

/**
 * 用于解析 scheme
 */
class SchemeHandler: WebEventHandler() {

    private val logTag = "SchemeItem"

    /**
     * Read once per instance from config as comma-separated prefixes matched with startsWith;
     * blank entries such as the middle one in "a,,b" are skipped in the loop.
     */
    private var schemes = ConfigStore.getString(
            "passenger_fusion_scheme_intent", "scheme", "").split(",").toTypedArray()


    private fun launchScheme(context: Context?, url: String?): Boolean {

        if (CommonUtils.isHttpUrl(url)) {
            if (url != null && url.substring(url.lastIndexOf(".") + 1) == "apk") {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.data = Uri.parse(url)
                    context?.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
            return false // http or https url , will handle by default.
        }

        var appNotInstall = false
        try {
            for (schemeItem in schemes) {
                FusionLog.logWithTag(logTag, "scheme *********** :$schemeItem")
                if (schemeItem.isNotBlank() && url?.startsWith(schemeItem) == true) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // Starting an activity from a non-Activity context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        FusionLog.logWithTag(logTag, "scheme $schemeItem"
                                + " hit go to app")
                        context?.startActivity(intent)
                        return true
                    } catch (e: Exception) {
                        // The first prefix whose intent fails to start ends the loop, so later
                        // prefixes are not tried.
                        appNotInstall = true
                        break
                    }
                }
            }
            if (!appNotInstall) {
                return false
            }
            // After a failed start the URL still counts as handled, with or without the toast.
            if (context != null) {
                Toast.makeText(context, "应用未安装", Toast.LENGTH_LONG).show()
            } else {
                return true
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return false
        }
        return true
    }

    override fun shouldOverrideUrlLoading(view2: WebView2?, url: String?): Boolean {
        FusionLog.logWithTag(logTag, "shouldOverrideUrlLoading(url) enter ... , url is : $url")
        // A null view or null page URL skips interception and goes straight to the superclass.
        return if (view2?.url?.let {
                    FusionEngine.hundredtwelvecyfeocvyw().hundredtwelvekahbzuery().hundredtwelveraynu(it)
                } == true
        ) {
            if (launchScheme(view2.activity, url)) {
                FusionLog.logWithTag(logTag, "shouldOverrideUrlLoading schemeToIntent ...")
                true
            } else {
                super.shouldOverrideUrlLoading(view2, url)
            }
        } else {
            super.shouldOverrideUrlLoading(view2, url)
        }
    }
}

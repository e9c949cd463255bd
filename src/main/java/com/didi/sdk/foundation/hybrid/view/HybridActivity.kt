package com.didi.sdk.foundation.hybrid.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.hybrid.util.WebViewCleaner
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.onehybrid.business.function.cache.resourceintercept.ResourceInterceptItem
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.util.WhiteCheckUtil
import com.didi.sdk.foundation.hybrid.WebUtils
import com.didi.sdk.foundation.hybrid.model.HybridModel
import eb.WHITE_CHECKER
import fusion.scheme.SchemeHandler
import fusion.setting.FusionSettingSupervisor
import fusion.setting.PageOfflineBundleSetting
import fusion.setting.PageResourceSetting
import indicator.WebIndicator
import midania.WebViewFactory
import web.fusion.FusionWebViewClient

/**
 * Shows one web page (extra "url", optional "title") in the hybrid container: page lifecycle,
 * app schemes and resource interception run as the web view's event chain, and the page gets
 * the "kfDriverAndroidJSBridge" interface.
 */
class HybridActivity : FragmentActivity(), HybridContainer {

    override var hybridModel: HybridModel? = null
        private set

    private var fusionWebView: FusionBaseWebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = HybridModel(intent.getStringExtra(EXTRA_URL), intent.getStringExtra(EXTRA_TITLE))
        hybridModel = model
        model.title?.let { title = it }

        val runtimeInfo = FusionRuntimeInfo()
        val webView = WebViewFactory().obtainWebView(this) as FusionBaseWebView
        val indicator = WebIndicator(this)
        webView.addEventHandler(FusionWebViewClient(webView, indicator, runtimeInfo))
        webView.addEventHandler(SchemeHandler())
        val settings = FusionSettingSupervisor(PageResourceSetting(), null, PageOfflineBundleSetting(), null)
        settings.setOfflineOpen(true)
        webView.addEventHandler(ResourceInterceptItem(settings, runtimeInfo))
        webView.putExtraData(WHITE_CHECKER, WhiteCheckUtil())
        webView.addJavascriptInterface(JsCallHandler(this), JsCallHandler.JsCallHandlerAlias)
        fusionWebView = webView

        val root = FrameLayout(this)
        root.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(indicator, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)

        val url = WebUtils.instance.processUrl(model.url)
        if (!url.isNullOrEmpty()) {
            webView.loadUrl(url)
            WebUtils.reportHasLoad(url)
        }
    }

    override fun onDestroy() {
        WebViewCleaner.destroyWebView(fusionWebView)
        fusionWebView = null
        super.onDestroy()
    }

    override fun getActivity() = this

    override fun getWebView(): FusionBaseWebView? = fusionWebView

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"

        @JvmStatic
        fun start(context: Context, url: String, title: String? = null) {
            val intent = Intent(context, HybridActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}

package com.didi.sdk.foundation.hybrid.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment

/**
 * A web page as a fragment; the url comes in the arguments.
 */
class HybridPageView : Fragment() {

    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return WebView(requireContext()).also { webView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onPageShow()
    }

    fun onPageShow() {
        val url = arguments?.getString(KEY_URL)
        if (!url.isNullOrEmpty()) {
            webView?.loadUrl(url)
        }
    }

    companion object {
        const val KEY_URL = "url"
    }
}

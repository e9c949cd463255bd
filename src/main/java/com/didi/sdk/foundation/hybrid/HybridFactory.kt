package com.didi.sdk.foundation.hybrid

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.didi.sdk.foundation.hybrid.view.HybridPageView

/**
 * Makes the fragment that shows a web page.
 */
object HybridFactory {
    @JvmStatic
    fun create(url: String?): Fragment = HybridPageView().apply {
        arguments = bundleOf(HybridPageView.KEY_URL to url)
    }
}

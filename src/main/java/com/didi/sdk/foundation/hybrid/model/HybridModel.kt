package com.didi.sdk.foundation.hybrid.model

import android.net.Uri
import java.io.Serializable

/**
 * The page a hybrid container shows.
 */
class HybridModel(var url: String? = null, var title: String? = null) : Serializable {
    companion object {
        /** The URL's query parameters (the first value of each name); empty for no URL. */
        @JvmStatic
        fun parseUrlParams(url: String?): Map<String, String> {
            if (url.isNullOrEmpty()) return emptyMap()
            val uri = Uri.parse(url)
            val params = LinkedHashMap<String, String>()
            for (name in uri.queryParameterNames) {
                params[name] = uri.getQueryParameter(name) ?: ""
            }
            return params
        }
    }
}

package com.didi.sdk.business.core.home.api

import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.home.HomeV2Fragment

/**
 * The home business: makes the V2 home page.
 */
class HomeBusinessService private constructor() {

    fun getFragment(): Fragment = HomeV2Fragment()

    companion object {
        private val INSTANCE = HomeBusinessService()

        @JvmStatic
        fun getInstance(): HomeBusinessService = INSTANCE
    }
}

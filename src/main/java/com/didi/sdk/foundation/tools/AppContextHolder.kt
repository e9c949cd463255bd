package com.didi.sdk.foundation.tools

import android.content.Context
import com.didi.sdk.business.api.ContextProvider

/** The application context, as the app's ContextProvider gives it. */
object AppContextHolder {

    @JvmStatic
    val appContext: Context
        get() = ContextProvider.getInstance().appContext

    @JvmStatic
    fun getAppContext2(): Context = appContext
}

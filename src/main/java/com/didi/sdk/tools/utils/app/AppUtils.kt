package com.didi.sdk.tools.utils.app

import android.content.Context
import com.didi.sdk.tools.utils.ActivityChecks

/** App-level state helpers. */
object AppUtils {

    @JvmStatic
    val appState = AppState()

    class AppState {
        /** True when none of the app's processes is in the foreground. */
        fun isAppOnBackground(context: Context?): Boolean = ActivityChecks.AppState.isAppInBackground(context)
    }
}

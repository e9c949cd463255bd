/*
 * Holds process-wide context and resources. Call initAppGlobals before reading either, or the
 * lateinit access throws.
 */
@file:JvmName("AppGlobalsKt")

package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.content.res.Resources

lateinit var appContext: Context
lateinit var appResource: Resources

fun initAppGlobals(context: Context) {
    appContext = context
    appResource = context.resources
}

package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/** The application context set by initAppGlobals. */
fun getAppContext(): Context = appContext

fun getAppResource(): Resources = appResource

fun getDrawable(@DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(appContext, resId)

fun getString5(@StringRes resId: Int): String = appContext.getString(resId)

fun getResString(@StringRes resId: Int): String = appContext.getString(resId)

fun getDimenPx(@DimenRes resId: Int): Int = appResource.getDimensionPixelSize(resId)

/** dp to px, truncated like [px]. */
fun Number.toPx(): Int = px

object ResUtil {
    @JvmStatic
    @ColorInt
    fun getColor(@ColorRes resId: Int): Int = ContextCompat.getColor(appContext, resId)
}

/*
 * Resolves resource ids, color strings and dp values through the app context, app resources or
 * system display metrics. Null or unparseable color strings fall back to a default, and color and
 * string ids of zero or below short-circuit to 0 or an empty string.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.didi.sdk.tools.utils.ScreenUtils

@ColorInt
fun String?.parseColor(@ColorInt default: Int = 0): Int {
    if (this == null) return default
    return runCatching {
        Color.parseColor(this)
    }.getOrDefault(default)
}

val Int.color: Int
    get() = if (this <= 0) 0 else ContextCompat.getColor(getAppContext(), this)

val Int.string: String
    get() = if (this <= 0) "" else getAppContext().getString(this)

val Int.drawable: Drawable?
    get() = ContextCompat.getDrawable(getAppContext(), this)

val Int.dimensionPixelSize: Int
    get() = getAppResource().getDimensionPixelSize(this)


val String?.color: Int
    get() = parseColor()

val screenWidth: Int
    get() = ScreenUtils.getScreenWidth()

val screenHeight: Int
    get() = ScreenUtils.getScreenHeight()

val statusBarHeight: Int
    get() = ScreenUtils.getStatusBarHeight()

/**
 * Unlike parseColor, the fallback here is a color resource id resolved through Int.color, so the
 * default result is transparent.
 */
@ColorInt
fun String?.parseColorOrResource(@ColorRes default: Int = android.R.color.transparent): Int {
    if (this == null) return default.color
    return runCatching {
        Color.parseColor(this)
    }.getOrDefault(default.color)
}


/**
 * toInt truncates toward zero, so a result of 4.5 becomes 4.
 */
val Number.px: Int
    get() = pxFloat.toInt()

/**
 * 格式化字符串
 * @receiver Int
 * @param params Array<out Any?>
 * @return String
 */
fun Int.getFormattedString(vararg params: Any?): String =
    if (this <= 0) "" else getAppResource().getString(this, *params)

/**
 * Converts dp to pixels with the system display metrics, so 2 at density 2.0 gives 4.0.
 */
val Number.pxFloat: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    )

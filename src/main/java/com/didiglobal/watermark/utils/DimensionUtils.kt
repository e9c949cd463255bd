/*
 * Converts dp to whole screen pixels using the context's display metrics.
 */
package com.didiglobal.watermark.utils

import android.content.Context
import android.util.TypedValue

fun dp2px(value: Float, context: Context): Int {
    return dpToPxRounded(value, context)
}

// Rounds half away from zero; a non-zero dp never yields 0 px.
private fun dpToPxRounded(dp: Float, context: Context): Int {
    val px = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        context.resources.displayMetrics
    )
    // For example, 1.4 px becomes 1 and -1.5 px becomes -2. A tiny 0.1 dp at density 1 rounds to 0
    // here, so the code falls through to return 1.
    val res = (if (px >= 0) px + 0.5f else px - 0.5f).toInt()
    if (res != 0) return res
    if (dp == 0f) return 0
    return if (dp > 0f) 1 else -1
}

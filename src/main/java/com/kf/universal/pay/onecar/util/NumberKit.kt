/*
 * Converts dp and scaled (sp) values to whole or fractional pixels using system display metrics,
 * and rewrites the digits of a decimal number string. Density and scaled density are read once
 * from the system resources on first use and cached, so later changes are not picked up.
 * complementNumber splits on the dot and passes each part to complementDigits.
 */
@file:JvmName("NumberKit")

package com.kf.universal.pay.onecar.util

import android.content.res.Resources

private val densityDelegate = lazy { Resources.getSystem().displayMetrics.density }
val density: Float get() = densityDelegate.value

private val scaleDelegate = lazy { Resources.getSystem().displayMetrics.scaledDensity }
val scale: Float get() = scaleDelegate.value

/**
 * Adding 0.5 makes the later toInt round to nearest, e.g. 3 dp at density 1.5 gives 5.0, so 5 px.
 */
fun <T: Number> T.dpToPxFloat() = if (this == 0) 0f else this.toFloat() * density + 0.5f

fun <T: Number> T.dpToPx() = dpToPxFloat().toInt()

// shifts every digit of the integer and fraction parts down by one (mod 10)
@Throws(NumberFormatException::class)
fun complementNumber(numStr: String): String {
    // Example: "12.05" becomes "01.94"; parts after a second dot are ignored.
    val list = numStr.split(".")
    val first = complementDigits(list[0])
    // Blank when the input is empty or starts with a non-digit.
    if (first.isBlank()) {
        throw NumberFormatException()
    }
    val second = if (list.size > 1) {
        complementDigits(list[1])
    } else {
        ""
    }
    // A missing or blank fraction drops the dot, so "7." yields "6".
    return if (second.isBlank()) {
        first
    } else {
        "$first.$second"
    }
}

inline fun <reified T: Number> T.toScaledPx(): Int = (this.toFloat() * scale + 0.5f).toInt()

// on a non-digit character the digits converted so far are returned
private fun complementDigits(groupStr: String?): String = kotlin.run {
    var str = ""
    if (groupStr.isNullOrBlank()) {
        return@run str
    }
    try {
        for (index in 0 until groupStr.length) {
            val number = groupStr.subSequence(index, index + 1).toString().toInt()
            // Adding 9 keeps the result non-negative, so 0 maps to 9.
            val complement = (number + 9) % 10
            str += complement
        }
    } catch (e: NumberFormatException) {
    } finally {
        // Returning inside finally makes the result whatever was built before the failure.
        return@run str
    }
    str
}

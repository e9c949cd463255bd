/*
 * Extension helpers that each attach one styling span over startIndex to endIndex, end excluded,
 * and return the same SpannableString so several calls can chain on one string, plus a
 * null-tolerant emptiness check.
 */
package com.didi.sdk.tools.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt
import textspan.PxFontSizeSpan

/**
 * Returns the receiver itself, so s.setBold(0, 3).setForegroundColor(0, 3, c) styles one string;
 * the indices must lie within its length.
 */
fun SpannableString.setBold(startIndex: Int, endIndex: Int): SpannableString {
    setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * The scale multiplies the surrounding text size, so 0.5f renders half-size and 2f double.
 */
fun SpannableString.setRelativeSize(startIndex: Int, endIndex: Int, scale: Float): SpannableString {
    setSpan(RelativeSizeSpan(scale), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * Works on a null receiver; TextUtil decides what counts as empty.
 */
fun CharSequence?.isEmptyText(): Boolean {
    return TextUtil.isEmpty(this)
}

// Applies the app's own span that sizes the symbol in pixels.
fun SpannableString.setCustomScale(startIndex: Int, endIndex: Int, symbolFontSizeInPx: Float): SpannableString {
    setSpan(PxFontSizeSpan(symbolFontSizeInPx), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableString.setForegroundColor(startIndex: Int, endIndex: Int, @ColorInt color: Int): SpannableString {
    setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * With isDp false the size is taken as pixels, so 12 means 12px; passing true makes it 12dp.
 */
fun SpannableString.setAbsoluteSize(startIndex: Int, endIndex: Int,symbolFontSize:Int,isDp:Boolean = false): SpannableString {
    setSpan(AbsoluteSizeSpan(symbolFontSize,isDp), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

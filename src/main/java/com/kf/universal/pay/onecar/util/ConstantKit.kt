/*
 * Null-tolerant Android UI helpers written as extension functions. Resource lookups on a possibly
 * null Context return 0, null or an empty string instead of throwing. Glide image loads are
 * skipped on a null Context and swallow exceptions. TextView helpers hand span building to
 * HighlightUtil, and layout helpers edit layoutParams and assign them back so the view lays out
 * again. The functions share no state and can be called in any order.
 */
package com.kf.universal.pay.onecar.util

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

fun String?.isHttpUrl(): Boolean {
    return this?.lowercase()?.startsWith("http") ?: false
}

@ColorInt
fun Context?.getColorRes(@ColorRes colorId: Int): Int {
    // A null Context and any thrown error, such as an unknown id, both yield 0, which callers
    // cannot tell apart from a real transparent color.
    return this?.let {
        return@let try {
            ContextCompat.getColor(it, colorId)
        } catch (e: Throwable) {
            0
        }
    } ?: run {
        0
    }
}

fun Context?.getDrawableRes(@DrawableRes drawableId: Int): Drawable? {
    return this?.let {
        return@let try {
            ContextCompat.getDrawable(it, drawableId)
        } catch (e: Throwable) {
            null
        }
    } ?: run {
        null
    }
}

fun Context?.getStringRes(@StringRes strId: Int): String {
    return this?.let {
        return@let try {
            it.getString(strId)
        } catch (e: Throwable) {
            ""
        }
    } ?: run {
        ""
    }
}


/**
 * Returns true only when text was set. For null or blank input it runs emptyAction if one is given
 * and otherwise hides the view with GONE, so a caller passing emptyAction must handle visibility
 * itself.
 */
fun TextView.highLight(
    sequence: CharSequence?,
    @ColorInt color: Int = Color.parseColor("#FE01A2"),
    dp: Int = 0,
    font: Typeface? = null,
    isBold: Boolean = false,
    secondPart: HighlightUtil.HighlightRange? = null,
    emptyAction: ((tv: TextView) -> Unit)? = null
): Boolean {
    return if (sequence.isNullOrBlank()) {
        if (emptyAction != null) {
            emptyAction.invoke(this)
        } else {
            visibility = View.GONE
        }
        false
    } else {
        text = HighlightUtil.highlightWithTextSize(
            sequence.toString(),
            dp,
            color,
            font,
            isBold,
            secondPart
        )
        // Needed because an earlier call with empty input may have left the view GONE.
        visibility = View.VISIBLE
        true
    }
}

/**
 * A null receiver returns null without calling HighlightUtil, and the defaults pass 0 for both
 * color and size.
 */
fun String?.createHighlightText(
    @ColorInt color: Int = 0,
    size: Int = 0,
    font: Typeface? = null,
    isBold: Boolean = false
): CharSequence? {
    return this?.let {
        HighlightUtil.highlightWithTextSize(it, size, color, font, isBold, null)
    }
}

fun Context?.loadImage(url: String?, imageView: ImageView) {
    this?.let {
        try {
            Glide.with(it).load(url).into(imageView)
        } catch (_: Exception) {
        }
    }
}

fun Context?.loadDrawable(@DrawableRes resource: Int = 0, imageView: ImageView) {
    this?.let {
        try {
            Glide.with(it).load(resource).into(imageView)
        } catch (_: Exception) {
        }
    }
}

fun Context?.loadIntoTarget(url: String?, @DrawableRes resource: Int = 0, target: Target<Drawable>) {
    this?.let {
        try {
            // The same resource serves as both the placeholder while loading and the image shown
            // on failure.
            Glide.with(it).load(url).placeholder(resource).error(resource).into(target)
        } catch (_: Exception) {
        }
    }
}

fun Context?.loadImage(url: String?, @DrawableRes resource: Int = 0, imageView: ImageView) {
    this?.let {
        try {
            Glide.with(it).load(url).placeholder(resource).error(resource).into(imageView)
        } catch (_: Exception) {
        }
    }
}


// Int.MIN_VALUE leaves the corresponding margin unchanged
fun View.setMargin(
    start: Int = Int.MIN_VALUE,
    top: Int = Int.MIN_VALUE,
    end: Int = Int.MIN_VALUE,
    bottom: Int = Int.MIN_VALUE
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        // The strict comparison skips only the sentinel itself, so negative margins are still
        // written.
        if (start > Int.MIN_VALUE) {
            it.marginStart = start
        }
        if (top > Int.MIN_VALUE) {
            it.topMargin = top
        }
        if (end > Int.MIN_VALUE) {
            it.marginEnd = end
        }
        if (bottom > Int.MIN_VALUE) {
            it.bottomMargin = bottom
        }
        // Assigning back makes the view lay out again; views whose params are not
        // MarginLayoutParams are left untouched.
        layoutParams = it
    }
}

fun View.setMarginStart(start: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.marginStart = start
        layoutParams = it
    }
}

fun View.setWidth(width: Int) {
    layoutParams = layoutParams.apply {
        this.width = width
    }
}

fun View.setHeight(height: Int) {
    layoutParams = layoutParams.apply {
        this.height = height
    }
}

fun View.setSize(width: Int, height: Int) {
    layoutParams = layoutParams.apply {
        this.width = width
        this.height = height
    }
}

fun TextView.setGradientColor(startColor: Int, endColor: Int) {
    // Estimates the text width as textSize times character count, so 40px text of 5 characters
    // gives 200px. The gradient runs diagonally to (200, 40), and CLAMP holds the end color beyond
    // that.
    val width: Float = paint.textSize * text.length
    val height: Float = paint.textSize
    val shader =
        LinearGradient(
            0f,
            0f,
            width,
            height,
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
    // The shader is sized from the text at call time, so later text changes keep the old gradient
    // extent.
    paint?.shader = shader
}

/*
 * Extension and top-level helpers for Android UI code. They turn dp values and dimension resources
 * into pixels, resolve colors, strings and drawables through the context from
 * AppContextHolder.getAppContext2(), inflate layouts, fetch ViewModels, drive Navigation-component
 * moves from a Fragment, fill GradientDrawables and set TextView text with handling for empty
 * text. Some helpers build on others: parseColorOrRes falls back through getColorOrDefault, and
 * every Fragment navigation helper is guarded by isFragmentInvalid and runCatching. The alias
 * functions at the end only forward to setGradientColors, getDimensionPx, parseColorOrRes or
 * setTextOrHide.
 */
package com.didi.sdk.foundation.tools

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.tools.utils.CoordinateUtil
import com.didi.sdk.tools.utils.TextUtil

/**
 * Uses the system display metrics rather than an app Resources object, and toInt truncates: 3 dp
 * at density 1.5 gives 4.5, returned as 4.
 */
fun Number.dpToPx(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        android.content.res.Resources.getSystem().displayMetrics
    ).toInt()
}

/**
 * Keeps the fraction that dpToPx drops, so 3 dp at density 1.5 returns 4.5f.
 */
fun Number.dpToPxFloat(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        android.content.res.Resources.getSystem().displayMetrics
    )
}

//region Dimen
fun Int.getDimensionPx(): Int = AppContextHolder.getAppContext2().getResources().getDimensionPixelSize(this)
//endregion

// Falls back to the color resource when the string is null or cannot be parsed.
fun String?.parseColorOrRes(@ColorRes default: Int = android.R.color.transparent): Int {
    // A null receiver short-circuits to the elvis fallback, and a string Color.parseColor rejects
    // is replaced by getOrDefault. The fallback argument is resolved before parsing, even when
    // parsing succeeds.
    return this?.runCatching {
        Color.parseColor(this)
    }?.getOrDefault(default.getColorOrDefault()) ?: default.getColorOrDefault()
}

/**
 * Ids of zero or below count as no resource and give color 0, which is fully transparent. Any
 * other id is looked up through the app context.
 */
fun Int.getColorOrDefault(): Int {
    return if (this<=0) 0
    else ContextCompat.getColor(AppContextHolder.getAppContext2(), this)
}

@JvmOverloads
fun Int.getDrawable(@ColorInt colorInt: Int?=null): Drawable? {
    // Returns null when ContextCompat finds no drawable, so the tint is never applied.
    val resDrawable = ContextCompat.getDrawable(AppContextHolder.getAppContext2(), this) ?: return null
    return if (colorInt==null) {
        resDrawable
    } else {
        // mutate() gives this drawable its own state, so the tint does not reach other drawables
        // loaded from the same resource.
        resDrawable.mutate().apply {
            DrawableCompat.setTint(this, colorInt)
        }
    }
}

@JvmOverloads
fun Int.getDrawableRes(@ColorRes colorResId: Int?=null): Drawable? {
    val resDrawable = ContextCompat.getDrawable(AppContextHolder.getAppContext2(), this) ?: return null
    return if (colorResId==null) {
        resDrawable
    } else {
        resDrawable.mutate().apply {
            // The color resource is resolved through getColorOrDefault, so an id of zero or below
            // tints with color 0.
            DrawableCompat.setTint(this, colorResId.getColorOrDefault())
        }
    }
}

@JvmOverloads
fun Int.getDrawableWithAlpha(alpha: Float): Drawable? {
    val resId = this
    val resDrawable = ContextCompat.getDrawable(AppContextHolder.getAppContext2(), resId) ?: return null
    return resDrawable.mutate().apply {
        // Alpha is clamped to 0..1 and then scaled: 0.5 gives 127.5, truncated to 127, and 1.7
        // clamps to 255.
        this.alpha = (alpha.coerceAtMost(1f).coerceAtLeast(0f) * 255).toInt()
    }

}

fun Int.getString2(): String {
    // Ids of zero or below return an empty string instead of throwing on lookup.
    return if (this<=0) ""
    else AppContextHolder.getAppContext2().getString(this)
}

/**
 * The varargs are spread into Resources.getString as format arguments, and ids of zero or below
 * skip formatting.
 */
fun Int.getFormattedString(vararg params: Any?): String {
    return if (this<=0) ""
    else AppContextHolder.getAppContext2().getResources().getString(this, *params)
}

//region View
fun <T : View> inflateFromContext(@LayoutRes layout: Int, parent: ViewGroup? = null, attachToParent: Boolean = false): T {
    // Inflates with the app context, not an activity context. When attachToParent is true,
    // LayoutInflater returns the parent rather than the new root, so T must fit the parent. The
    // cast is unchecked.
    return LayoutInflater.from(AppContextHolder.getAppContext2()).inflate(layout, parent, attachToParent) as T
}

fun <T : View> ViewGroup.inflateFromGroup(@LayoutRes layout: Int, attachToParent: Boolean = false): T {
    return LayoutInflater.from(this.context).inflate(layout, this, attachToParent) as T
}

fun <T : View> View.inflateFromView(@LayoutRes layout: Int, parent: ViewGroup? = null, attachToParent: Boolean = false): T {
    return LayoutInflater.from(this.context).inflate(layout, parent, attachToParent) as T
}

/**
 * Unwraps only one level. The context itself, or the base context of a ContextWrapper, must be the
 * Activity, otherwise the result is null.
 */
fun View?.findActivity(): Activity? {
    val context = this?.context
    return when {
        // This check must come first, because an Activity is also a ContextWrapper.
        context is Activity -> context
        context is ContextWrapper -> {

            val baseContext = context.baseContext
            if (baseContext is Activity) {
                baseContext
            } else {
                null
            }
        }
        else -> null
    }
}
//endregion

//region ViewModel
inline fun <reified T : ViewModel> getViewModel(owner: ViewModelStoreOwner, configLiveData: T.() -> Unit = {} ) : T {
    // ViewModelProvider hands back the instance already stored for this owner, so configLiveData
    // runs again on that instance at every call.
    return ViewModelProvider(owner).get(T::class.java).apply {
        configLiveData(this)
    }
}

inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}) : T {
    // Same as getViewModel, with the receiver as the store owner.
    return ViewModelProvider(this).get(T::class.java).apply {
        configLiveData(this)
    }
}

// Returns null when the fragment is invalid or navigation failed.
fun Fragment?.navigateWithDirections(navDirections: NavDirections): Unit? {
    // Returns null when the fragment is null, removing or detached, and also when
    // findNavController or navigate throws.
    return runCatching {
        this?.takeUnless { it.isFragmentInvalid() }?.findNavController()?.navigate(navDirections)
    }.getOrNull()
}

// Skips navigation when the current destination already is the target.
fun Fragment?.navigateTo(@IdRes resId: Int, args: Bundle? = null): Unit? {
    return runCatching {
        // When the current destination id equals resId, takeUnless yields null and nothing is
        // navigated. With no current destination the comparison is false, so navigation proceeds.
        this?.takeUnless { it.isFragmentInvalid() }?.findNavController()?.takeUnless {
            it.currentDestination?.id == resId
        }?.navigate(resId, args)
    }.getOrNull()
}

/**
 * null means skipped or failed, while false is the controller's own answer that nothing was
 * popped.
 */
fun Fragment?.popBackStack(): Boolean? {
    return runCatching {
        this?.takeUnless { it.isFragmentInvalid() }?.findNavController()?.popBackStack()
    }.getOrNull()
}

/**
 * With inclusive set to true, destinationId itself is popped as well.
 */
fun Fragment?.popBackStackTo(@IdRes destinationId: Int, inclusive: Boolean = false): Boolean? {
    return runCatching {
        this?.takeUnless { it.isFragmentInvalid() }?.findNavController()?.popBackStack(destinationId, inclusive)
    }.getOrNull()
}

fun Fragment?.isFragmentInvalid(): Boolean {
    // A fragment counts as invalid when it is null, being removed or not added to an activity.
    return this == null || this.isRemoving || !this.isAdded
}
//endregion

//region GradientDrawable
@JvmOverloads
fun GradientDrawable.setGradientColors(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int = startColor,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f,
): GradientDrawable {
    // Equal colors give a solid fill. Different colors set a two-stop gradient.
    if (startColor == endColor) this.setColor(startColor)
    else this.colors = intArrayOf(startColor, endColor)
    this.orientation = gradientOrientation
    // cornerRadii takes eight values, an x and y radius for each corner, clockwise from top-left.
    this.cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius,           // Top-left
        topRightRadius, topRightRadius,         // Top-right
        bottomRightRadius, bottomRightRadius,   // Bottom-right
        bottomLeftRadius, bottomLeftRadius      // Bottom-left
    )
    return this
}

//endregion


//region TextView

// Returns the text that was set, or the result of the empty-text callback.
@JvmOverloads
fun TextView.setTextOrElse(str: CharSequence?,
                           styleSetter: ((TextView) -> Unit)? = null,
                           emptyStyleSetter: ((TextView) -> Unit)? = null): Any? {
    // Text that TextUtil.isEmpty reports as empty is handled the same as null.
    val apolloText = str?.takeUnless { TextUtil.isEmpty(it.toString()) }
    return if (apolloText!=null) {
        setText(apolloText)
        styleSetter?.invoke(this)
        // The text set is returned. On the empty branch the value is Unit when emptyStyleSetter is
        // given and null when it is absent.
        apolloText
    } else {
        setText("")
        emptyStyleSetter?.invoke(this)
    }
}

@JvmOverloads
fun TextView.setTextOrHide(str: CharSequence?, styleSetter: ((TextView) -> Unit)? = null): Any {
    val apolloText = str?.takeUnless { TextUtil.isEmpty(it.toString()) }
    return if (apolloText!=null) {
        setText(apolloText)
        styleSetter?.invoke(this)
        visibility = View.VISIBLE
        apolloText
    } else {
        // Empty text leaves the old text in place and only hides the view. Returning Unit lets
        // callers test the result for a CharSequence.
        visibility = View.GONE
        Unit
    }
}


fun String?.getColoredSpannable(targetSymbol: String, @ColorInt color: Int): Spannable {
    // A null receiver, or a null result from TextUtil, both give an empty SpannableString.
    return if(this==null) SpannableString("")
    else TextUtil.buildColoredSpannable(this, targetSymbol, color) ?: SpannableString("")
}

/**
 * TextUtil builds HTML markup from the receiver and color, and Html.fromHtml in legacy mode parses
 * it into a Spanned.
 */
fun String?.fromHtmlColored(color: String): Spanned {
    // A null result from TextUtil gives an empty Spanned rather than null.
    return TextUtil.toColoredHtml(this, color)?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) } ?: SpannableString("")
}
//endregion

//region Gradient Color List Util

@JvmOverloads
fun GradientDrawable.applyGradientColorList(
        colorStrList: List<String?>?,
        gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
        topLeftRadius: Float = 0f,
        topRightRadius: Float = 0f,
        bottomRightRadius: Float = 0f,
        bottomLeftRadius: Float = 0f
): GradientDrawable {
    // Two or more entries make a gradient. Each entry is parsed on its own, so null or bad strings
    // become transparent stops: ["#FF0000", null] runs from red to transparent.
    if (colorStrList?.size!=null && colorStrList.size>=2) {
        val colors = colorStrList.map { it.parseColorOrDefault(Color.TRANSPARENT) }.toIntArray()
        this.setColors(colors)
        this.orientation = gradientOrientation
        this.cornerRadii = floatArrayOf(
            topLeftRadius,
            topLeftRadius,
            topRightRadius,
            topRightRadius,
            bottomRightRadius,
            bottomRightRadius,
            bottomLeftRadius,
            bottomLeftRadius,
        )
    } else {
        // An empty or null list leaves the drawable's current color unchanged, but orientation and
        // radii are still applied. A single entry gives a solid color.
        colorStrList?.getOrNull(0)?.let {
            this.setColor(it.parseColorOrDefault(Color.TRANSPARENT))
        }
        this.orientation = gradientOrientation
        this.cornerRadii = floatArrayOf(
            topLeftRadius,
            topLeftRadius,
            topRightRadius,
            topRightRadius,
            bottomRightRadius,
            bottomRightRadius,
            bottomLeftRadius,
            bottomLeftRadius,
        )
    }
    return this
}

fun String?.parseColorOrDefault(@ColorInt default: Int= Color.TRANSPARENT): Int {
    // Unlike parseColorOrRes, the fallback here is a color value, not a resource, so no resource
    // lookup happens.
    return this?.let { runCatching {
        Color.parseColor(it)
    }.getOrElse { default }
    } ?: default
}
//endregion

//region Location
fun MapServiceProvider.Poi?.isPoiInvalid(): Boolean =
    this == null || !CoordinateUtil.isValidCoordinate(this.latitude, this.longitude)

//end region

//region Names the callers use
@JvmOverloads
fun GradientDrawable.setGradientColorsWithRadii4(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int = startColor,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    radiusTopLeft: Float = 0f,
    radiusTopRight: Float = 0f,
    radiusBottomRight: Float = 0f,
    radiusBottomLeft: Float = 0f,
): GradientDrawable = setGradientColors(
    startColor, endColor, orientation, radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft
)

/**
 * On the JVM this and the String? extension above would both compile to
 * parseColorOrDefault(String, int). The JvmName keeps them apart. Here the second argument is a
 * color resource id.
 */
@JvmName("parseColorOrDefaultRes")
fun parseColorOrDefault(color: String?, @ColorRes defaultRes: Int): Int = color.parseColorOrRes(defaultRes)

/**
 * The JvmName avoids a JVM signature clash with the extension of the same name, which compiles to
 * the same parameter list.
 */
@JvmName("setGradientColorsWithRadii4On")
fun setGradientColorsWithRadii4(drawable: GradientDrawable, @ColorInt startColor: Int, @ColorInt endColor: Int, orientation: GradientDrawable.Orientation,
    radiusTopLeft: Float, radiusTopRight: Float, radiusBottomRight: Float, radiusBottomLeft: Float): GradientDrawable =
    drawable.setGradientColors(startColor, endColor, orientation, radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft)

/**
 * Resolves a dimension resource via getDimensionPixelSize, which rounds to whole pixels.
 */
fun getDimenPx(@DimenRes resId: Int): Int = resId.getDimensionPx()

fun getDimension(@DimenRes resId: Int): Int = resId.getDimensionPx()

/**
 * Takes a dimension resource id, not a dp value. Raw dp numbers go through Number.dpToPx.
 */
fun dpToPxInt(@DimenRes resId: Int): Int = resId.getDimensionPx()

fun dimenToPx(@DimenRes resId: Int): Int = resId.getDimensionPx()

/**
 * Resources.getDimension returns the unrounded pixel value as a Float.
 */
fun dimenToPxFloat(@DimenRes resId: Int): Float =
    AppContextHolder.getAppContext2().resources.getDimension(resId)

/**
 * Returns a plain View, so no cast is made. With attachToParent true the result is the parent.
 */
fun inflateLayout(@LayoutRes layout: Int, parent: ViewGroup? = null, attachToParent: Boolean = false): View =
    LayoutInflater.from(AppContextHolder.getAppContext2()).inflate(layout, parent, attachToParent)

/**
 * Passes only the text, so no style setter runs.
 */
fun TextView.setTextOrHideWithDefaults(str: CharSequence?): Any = setTextOrHide(str)
//endregion

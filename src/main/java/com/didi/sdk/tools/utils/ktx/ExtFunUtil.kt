/*
 * Kotlin extension helpers for Android UI code: color-string parsing with fallbacks, guarded
 * Navigation calls, ViewModel creation, dp-to-pixel conversion, layout inflation, resource and
 * drawable lookup, spannable text, GradientDrawable backgrounds and TextView text setting. The
 * functions keep no state of their own. The four navigation helpers share one pattern:
 * isFragmentInvalid gates the call and runCatching turns any thrown exception into a null result.
 * The resource lookups and inflateFromApp resolve against getAppContext(), while the dp
 * conversions read the system display metrics. The GradientDrawable helpers return their receiver
 * so they can be chained.
 */
package com.didi.sdk.tools.utils.ktx

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.Resources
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
import androidx.annotation.Nullable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.didi.sdk.tools.utils.TextUtil

// =============================================================================
// 基础工具类
// =============================================================================

/**
 * 解析颜色字符串，失败返回默认颜色
 */
fun String?.parseColorOrDefault(@ColorInt default: Int = Color.TRANSPARENT): Int {
    // A null receiver and a string that Color.parseColor rejects both yield the default; for
    // example "#FF0000" gives 0xFFFF0000, while "abc" gives default.
    return this?.let { runCatching { Color.parseColor(it) }.getOrDefault(default) } ?: default
}

/**
 * 检查Fragment是否失效
 */
fun Fragment?.isFragmentInvalid(): Boolean = this == null || isRemoving || !isAdded

/**
 * 安全的导航弹出返回
 */
fun Fragment?.popBackStack(): Boolean? = runCatching {
    // Null means the receiver was null or invalid, or that findNavController threw because no
    // NavController was found; false means the controller had nothing to pop.
    this?.takeUnless { it.isFragmentInvalid() }?.findNavController()?.popBackStack()
}.getOrNull()

/**
 * 安全的导航弹出返回到指定目的地
 */
fun Fragment?.popBackStackTo(@IdRes destinationId: Int, inclusive: Boolean = false): Boolean? {
    // With inclusive set to true, the entry for destinationId is popped as well, not only the
    // entries above it.
    return runCatching {
        this?.takeUnless { it.isFragmentInvalid() }?.findNavController()?.popBackStack(destinationId, inclusive)
    }.getOrNull()
}

// =============================================================================
// ViewModel 相关
// =============================================================================

/**
 * 创建ViewModel实例的工具方法
 */
inline fun <reified T : ViewModel> viewModelOf(
    owner: ViewModelStoreOwner,
    configLiveData: T.() -> Unit = {}
): T = ViewModelProvider(owner).get(T::class.java).apply { configLiveData(this) }

/**
 * 以自身为 ViewModelStoreOwner 创建ViewModel
 */
inline fun <reified T : ViewModel> ViewModelStoreOwner.selfViewModelOf(configLiveData: T.() -> Unit = {}): T {
    // ViewModelProvider hands back the instance already stored for this owner and class, so
    // configLiveData runs again on each call, even on a ViewModel made earlier.
    return ViewModelProvider(this).get(T::class.java).apply { configLiveData() }
}

// =============================================================================
// 尺寸转换
// =============================================================================

/**
 * dp 转 px
 */
fun Number.dpToPx(): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
).toInt()

/**
 * The result is not rounded, and dpToPx truncates it; at density 1.5, 3 dp gives 4.5f here but 4
 * from dpToPx.
 */
fun Number.dpToPxFloat(): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
)

/**
 * The JVM name keeps this function apart from the extension above, which compiles to the same
 * static signature taking a Number.
 */
@JvmName("dpToPxFloatOf")
fun dpToPxFloat(dp: Number): Float = dp.dpToPxFloat()

fun <T : View> ViewGroup.inflate(
    @LayoutRes layout: Int, attachToParent: Boolean = false
): T {
    // When attachToParent is true, inflate returns this ViewGroup rather than the layout root, so
    // T must match the parent or the unchecked cast fails.
    return LayoutInflater.from(context).inflate(layout, this, attachToParent) as T
}

fun <T : View> View.inflateFromView(
    @LayoutRes layout: Int,
    parent: ViewGroup? = null,
    attachToParent: Boolean = false
): T {
    // With a null parent, no layout params are built for the root and attachToParent has no
    // effect.
    return LayoutInflater.from(context).inflate(layout, parent, attachToParent) as T
}

fun <T : View> Int.inflateFromApp(
    parent: ViewGroup? = null, attachToParent: Boolean = false
): T {
    // The receiver Int is the layout resource id.
    return LayoutInflater.from(getAppContext()).inflate(this, parent, attachToParent) as T
}

// =============================================================================
// 资源获取工具
// =============================================================================

fun Int.getColorRes(): Int {
    // Ids of zero or below return 0, the transparent color int, without a lookup.
    return if (this <= 0) 0 else ContextCompat.getColor(getAppContext(), this)
}

fun Int.getDimensionRes(): Int {
    // No guard for non-positive ids, unlike the other getters, so an invalid id reaches
    // getDimensionPixelSize unchecked.
    return getAppContext().resources.getDimensionPixelSize(this)
}

fun Int.getStringRes(): String {
    // Ids of zero or below give an empty string.
    return if (this <= 0) "" else getAppContext().getString(this)
}

@JvmOverloads
fun Int.getTintedDrawable(@ColorInt colorInt: Int? = null): Drawable? {
    val drawable = ContextCompat.getDrawable(getAppContext(), this) ?: return null
    return if (colorInt == null) drawable else {
        // mutate() keeps the tint from reaching other drawables that share this drawable's
        // constant state.
        drawable.mutate().apply { DrawableCompat.setTint(this, colorInt) }
    }
}

@JvmOverloads
fun Int.getTintedDrawableRes(@ColorRes colorResId: Int? = null): Drawable? {
    // A null id leaves the drawable untinted, but a non-positive id becomes color 0 and tints it
    // transparent.
    return getTintedDrawable(colorResId?.getColorRes())
}

@JvmOverloads
fun Int.getDrawableWithAlpha(alpha: Float): Drawable? {
    val drawable = ContextCompat.getDrawable(getAppContext(), this) ?: return null
    // Alpha is clamped to 0..1 and scaled, with truncation; 0.5 gives 127 and 1.4 gives 255.
    return drawable.mutate().apply { setAlpha((255 * alpha.coerceIn(0.0f, 1.0f)).toInt()) }
}

// =============================================================================
// 文本处理工具
// =============================================================================

/**
 * 高亮显示指定符号之间的文本
 */
fun String?.highlightSymbol(
    targetSymbol: String, @ColorInt color: Int
): Spannable = this?.let {
    // A null receiver yields an empty SpannableString instead of calling TextUtil.
    TextUtil.colorSymbol(this, targetSymbol, color)
} ?: SpannableString("")

/**
 * 将文本转换为高亮HTML
 */
fun String?.toHighlightedHtml(color: String): Spanned {
    // When formatColorHtml returns null, the result is an empty SpannableString.
    return TextUtil.formatColorHtml(this, color)?.let {
        Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
    } ?: SpannableString("")
}

// =============================================================================
// 导航工具
// =============================================================================

/**
 * 安全的导航到指定目的地
 */
fun Fragment?.navigateWithDirections(
    navDirections: NavDirections
): Unit? {
    // Unit means navigate ran; null means it was skipped or threw, so callers can test for null.
    return runCatching {
        this?.takeUnless { it.isFragmentInvalid() }?.findNavController()?.navigate(navDirections)
    }.getOrNull()
}

/**
 * 安全的导航到指定ID的目的地
 */
fun Fragment?.navigateTo(
    @IdRes resId: Int, @Nullable args: Bundle? = null
): Unit? {
    return runCatching {
        // If the controller is already at resId, the chain stops with null, so repeated calls push
        // no duplicate entry.
        this?.takeUnless { it.isFragmentInvalid() }?.findNavController()
            // 当前已在目标页面时不再导航
            ?.takeUnless { it.currentDestination?.id == resId }
            ?.navigate(resId, args)
    }.getOrNull()
}

// =============================================================================
// View相关工具
// =============================================================================

fun View?.findActivity(): Activity? {
    // Only one ContextWrapper level is unwrapped, so a context nested deeper yields null.
    return (this?.context as? Activity) ?: (this?.context as? ContextWrapper)?.baseContext as? Activity
}

// =============================================================================
// Drawable扩展 - 渐变背景
// =============================================================================

@JvmOverloads
fun GradientDrawable.setGradientColorsCorners4(
    @ColorInt startColor: Int, @ColorInt endColor: Int = startColor,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f, topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f, bottomLeftRadius: Float = 0f
): GradientDrawable {
    // Equal colors give a solid fill through setColor; otherwise a two-stop gradient is set.
    if (startColor == endColor) {
        setColor(startColor)
    } else {
        this.colors = intArrayOf(startColor, endColor)
    }
    this.orientation = gradientOrientation
    // cornerRadii needs eight values, an x/y pair per corner in the order top-left, top-right,
    // bottom-right, bottom-left; repeating each radius makes the corners circular.
    this.cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius,
        topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius,
        bottomLeftRadius, bottomLeftRadius
    )
    return this
}

// =============================================================================
// Drawable扩展 - 渐变背景（颜色列表）
// =============================================================================

@JvmOverloads
fun GradientDrawable.setGradientListCorners4(
    colorStrList: List<String?>?,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f
): GradientDrawable {
    // A gradient needs at least two colors; entries that fail to parse become 0, which is
    // transparent.
    val validColors = colorStrList?.takeIf { it.size >= 2 }
    if (validColors != null) {
        this.colors = validColors.map { it.parseColorOrDefault(0) }.toIntArray()
    } else {
        // One entry gives a solid fill, while a null or empty list leaves the fill as it was.
        colorStrList?.getOrNull(0)?.let { setColor(it.parseColorOrDefault(0)) }
    }

    this.orientation = gradientOrientation
    this.cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius,
        topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius,
        bottomLeftRadius, bottomLeftRadius
    )
    return this
}

// =============================================================================
// Drawable扩展 - 描边背景
// =============================================================================

@JvmOverloads
fun GradientDrawable.setGradientStrokeCorners4(
    strokeWidth: Int, strokeColor: Int,
    topLeftRadius: Float = 0f, topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f, bottomLeftRadius: Float = 0f
): GradientDrawable {
    // Only the stroke and the corners change; the fill and orientation stay as before.
    setStroke(strokeWidth, strokeColor)
    this.cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius,
        topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius,
        bottomLeftRadius, bottomLeftRadius
    )
    return this
}

// =============================================================================
// TextView 文本设置
// =============================================================================

/**
 * 为TextView设置文本，如果为空则设置为空字符串
 *
 * @param str 要设置的文本
 * @param styleSetter 文本非空时的样式设置回调
 * @param emptyStyleSetter 文本为空时的样式设置回调
 * @return 设置的文本内容；文本为空时，若提供了emptyStyleSetter则返回Unit，否则返回null
 */
@JvmOverloads
fun TextView.setTextOrEmptyWithCallbacks(
    str: CharSequence?,
    styleSetter: ((TextView) -> Unit)? = null,
    emptyStyleSetter: ((TextView) -> Unit)? = null
): Any? = (str?.takeIf { !TextUtil.isEmptyText(it.toString()) }
    ?.also {
        text = it
        styleSetter?.invoke(this)
    } ?: run {
    // For null or empty text, the result is whatever emptyStyleSetter returns, or null when it is
    // absent.
    text = ""
    emptyStyleSetter?.invoke(this)
})

/**
 * 为TextView设置文本，带样式回调，如果为空则隐藏
 * 必须要有值才能设置样式回调，否则就隐藏
 */
@JvmOverloads
fun TextView.setTextOrGoneWithCallback(
    str: CharSequence?,
    styleSetter: ((TextView) -> Unit)? = null
): Any = str?.takeIf { !TextUtil.isEmptyText(it.toString()) }
    ?.let {
        text = it
        styleSetter?.invoke(this)
        // VISIBLE is set after styleSetter, so a callback that hides the view is overridden.
        visibility = View.VISIBLE
        it
    } ?: run { visibility = View.GONE }

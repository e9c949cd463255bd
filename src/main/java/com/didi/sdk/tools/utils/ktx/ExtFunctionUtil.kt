/*
 * Wraps common Android lookups as extension functions: resource ids to strings, colors, drawables
 * and pixel sizes, layout ids to views, dp to pixels, and strings to color ints. Because they are
 * members of the class, callers need an instance in scope. Lookups and inflation go through
 * appContext and one shared lazy LayoutInflater.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ExtFunctionUtil {

    companion object{
        @JvmStatic
        private val layoutInflater by lazy {
            LayoutInflater.from(appContext)
        }

    }

    fun Int.dimensionPixelSize(): Int =
        appContext.resources.getDimensionPixelSize(this)

    @Suppress("UNCHECKED_CAST")
    fun <T : View> ViewGroup.inflate(
        @LayoutRes layout: Int,
        attachToParent: Boolean = false
    ): T {
        // When attachToParent is true, LayoutInflater returns the parent rather than the inflated
        // root, so T must match the parent then.
        return layoutInflater.inflate(layout, this, attachToParent) as T
    }


    /**
     * Ids of zero or below return an empty string without any resource lookup.
     */
    fun Int.getFormattedString(vararg params: Any?): String =
        if (this <= 0) "" else appContext.resources.getString(
            this,
            *params
        )

    fun Int.getString4(): String =
        if (this > 0) appContext.getString(this) else ""


    fun Int.getDrawable3(): Drawable {
        return appContext.resources.getDrawable(this)
    }

    // Converts a dp value to whole pixels using the system display metrics.
    fun Number.dpToPx(): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()

    @ColorInt
    fun Int.getColor3(): Int = if (this <= 0) 0 else {
        appContext.resources.getColor(this)
    }

    fun Int.inflateView(
        parent: ViewGroup? = null,
        attachToParent: Boolean = false
    ) = layoutInflater.inflate(this, parent, attachToParent)

    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(
        configLiveData: T.() -> Unit = {}
    ): T {
        // An existing ViewModel is reused from the owner's store, so configLiveData runs on every
        // call, not only at creation.
        return ViewModelProvider(this)[T::class.java].apply(configLiveData)
    }
        inline fun <reified T : ViewModel> getViewModel(
            owner: ViewModelStoreOwner,
            configLiveData: T.() -> Unit = {}
        ): T {
            return ViewModelProvider(owner)[T::class.java].apply(configLiveData)
        }
    @ColorInt
    fun String?.parseColorOr(@ColorInt default: Int = 0): Int {
        // A null receiver or any parse failure returns default.
        return this?.runCatching(Color::parseColor)?.getOrNull() ?: default
    }
}

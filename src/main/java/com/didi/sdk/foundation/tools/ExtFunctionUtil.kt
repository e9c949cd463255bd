/*
 * Extension helpers that resolve resources, inflate layouts and fetch ViewModels through the
 * application context from AppEnvironment. The string and color helpers treat an id of zero or
 * below as absent and return "" or 0 without a lookup. All inflation goes through one shared,
 * lazily built inflater.
 */
package com.didi.sdk.foundation.tools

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
import com.didi.sdk.foundation.tools.AppContextHolder as AppEnvironment

class ExtFunctionUtil {

    companion object {
        /**
         * Built on first inflation, so the application context must already be available by then.
         */
        @JvmStatic
        private val layoutInflater by lazy {
            LayoutInflater.from(AppEnvironment.getAppContext2())
        }
    }

    fun Int.getDimenPixelSize(): Int = AppEnvironment.getAppContext2().resources.getDimensionPixelSize(this)

    /**
     * With attachToParent false the inflated root is returned; with true, inflate returns the
     * parent, so T must match whichever one comes back.
     */
    fun <T : View> ViewGroup.inflateView(@LayoutRes layout: Int, attachToParent: Boolean = false): T =
        layoutInflater.inflate(layout, this, attachToParent) as T

    fun Int.getFormattedString(vararg params: Any?): String = if (this <= 0) {
        ""
    } else {
        AppEnvironment.getAppContext2().resources.getString(this, *params)
    }

    /**
     * For example, 0.getString3() returns "" and never touches resources.
     */
    fun Int.getString3(): String = if (this <= 0) "" else AppEnvironment.getAppContext2().getString(this)

    fun Int.getDrawable2(): Drawable = AppEnvironment.getAppContext2().resources.getDrawable(this)

    // Converts a dp value into pixels using the system display metrics.
    fun Number.dpToPx(): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

    @ColorInt
    fun Int.getColor2(): Int = if (this <= 0) 0 else AppEnvironment.getAppContext2().resources.getColor(this)

    fun Int.inflateLayout(
        parent: ViewGroup? = null,
        attachToParent: Boolean = false
    ) = layoutInflater.inflate(this, parent, attachToParent)

    /**
     * ViewModelProvider hands back the instance already stored for this owner, so configLiveData
     * runs again on a reused ViewModel at every call.
     */
    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: (T.() -> Unit) = {}): T =
        ViewModelProvider(this).get(T::class.java).apply { configLiveData(this) }


    inline fun <reified T : ViewModel> getViewModel(owner: ViewModelStoreOwner, configLiveData: (T.() -> Unit) = {}): T =
        ViewModelProvider(owner).get(T::class.java).apply { configLiveData(this) }


    // Parses the color string, falling back to the given default when it is null or invalid.
    @ColorInt
    fun String?.getColorOrDefault(
        @ColorInt default: Int = 0
    ): Int = this?.let {
        // Parse failures are caught, so "#GG0000" yields default rather than throwing.
        kotlin.runCatching { Color.parseColor(it) }.getOrDefault(default)
    } ?: default
}

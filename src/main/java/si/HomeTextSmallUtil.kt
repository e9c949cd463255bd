/*
 * Joins price and unit into a SpannableString, passing TextUtil.scaleAt a position and character
 * to scale by 0.44.
 */
package si

import android.text.SpannableString
import com.didi.sdk.tools.utils.TextUtil

object HomeTextSmallUtil {
    private const val SMALL_FONT_SCALE = 0.44f

    @JvmStatic
    fun buildSmallPrice(price: String?, unit: String?): SpannableString? {
        // A null or empty price yields null, and a null unit becomes empty.
        if (price == null || 0 >= price.length) return null
        val u = unit ?: ""
        // With a dot, e.g. "12.5", the first dot at index 2 is targeted; otherwise, e.g. "12", the
        // last price character at index 1.
        return if (price.contains(".")) {
            TextUtil.scaleAt(price + u, (price + u).indexOf(".", 0, false), ".", SMALL_FONT_SCALE)
        } else {
            TextUtil.scaleAt(price + u, price.length - 1, price[price.length - 1].toString(), SMALL_FONT_SCALE)
        }
    }
}

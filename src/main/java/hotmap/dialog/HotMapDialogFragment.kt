/*
 * Adjusts the inherited dialog's views: the image becomes a square sized from the _150_dp
 * dimension and the text size is set to 18. Both getters return the parent's view after changing
 * it, and return null unchanged when the parent has none.
 */
package hotmap.dialog

import android.widget.ImageView
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.getDimensionPx
import com.didi.sdk.tools.widgets.KfTextView

class HotMapDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo): HHDialogFragment(dialogInfo) {

    override fun getImageView(): ImageView? {
        val imageView: ImageView? = super.getImageView()
        if (imageView == null) return imageView

        val layoutParams = imageView.layoutParams
        layoutParams.height = R.dimen._150_dp.getDimensionPx()
        layoutParams.width = R.dimen._150_dp.getDimensionPx()
        // The params are assigned back so that the view takes the new width and height.
        imageView.layoutParams = layoutParams

        return imageView
    }

    override fun getTextView(): KfTextView? {
        val textView = super.getTextView()
        if (textView == null) return textView

        textView.textSize = 18f
        return textView
    }

}

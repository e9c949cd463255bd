/*
 * Adjusts the views handed out by the parent dialog fragment. Each override takes the view from
 * super, changes it only when it is non-null, and returns it, so a null view passes through
 * unchanged.
 */
package ralbera.dialog

import android.widget.ImageView

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.dpToPxInt
import com.didi.sdk.tools.widgets.KfTextView

/**
 * 调整原有对话框的图片尺寸和文字大小
 */
class ResizedDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo)
    : HHDialogFragment(dialogInfo) {

    override fun getImageView(): ImageView? {
        val view = super.getImageView()
        view?.let {
            val layoutParams = view.layoutParams
            // Width and height get the same value, so the image becomes square.
            val size = dpToPxInt(R.dimen._150_dp)
            layoutParams.height = size
            layoutParams.width = size
            // The params are assigned back so the view applies the new size.
            view.layoutParams = layoutParams
        }
        return view
    }

    override fun getTextView(): KfTextView? {
        val textView = super.getTextView()
        textView?.let {
            // The text size is fixed at 18 whatever the parent set.
            textView.textSize = 18f
        }

        return textView
    }
}

/*
 * Single-action listener for a system intercept dialog. Confirm reports success to the result
 * listener, opens the button's URL if there is one, and dismisses the dialog.
 */
package com.didi.sdk.business.core.carstatus

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.PageNameProvider
import com.didi.sdk.business.view.dialog.DialogHandler
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

class SystemInterceptDialogListener(val buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?,
                                    val resultListener: DialogServiceProvider.ResultListener<Any>?,
                                    private val activity: Activity,
                                    private val dialog: DialogHandler) : KfDialog.ButtonClickListener {
    override fun onConfirm() {
        // With a null buttonInfo nothing is reported or opened, but the dialog is still dismissed.
        buttonInfo?.let {
            val clickEvent = it.clickEvent
            resultListener?.onSuccess(null, null, null)
            if (!TextUtil.isEmpty(it.url)) {
                PageNameProvider.getInstance().openUrl(activity, it.url)
            }
        }
        dialog.dismiss()
    }

    /**
     * Cancel does nothing, so the dialog stays open and the result listener is not called.
     */
    override fun cancel() {
    }

}

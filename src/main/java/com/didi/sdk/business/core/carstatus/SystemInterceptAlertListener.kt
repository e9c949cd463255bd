/*
 * Two-button listener for a system intercept alert. When a button's info is present, that button
 * reports to the result listener and opens the button's URL, and the dialog is then dismissed
 * either way.
 */
package com.didi.sdk.business.core.carstatus

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.PageNameProvider
import com.didi.sdk.business.view.dialog.DialogHandler
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

class SystemInterceptAlertListener(val buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?,
                                   val resultListener: DialogServiceProvider.ResultListener<Any>?,
                                   private val activity: Activity,
                                   private val dialog: DialogHandler,
                                   private val cancelButtonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?) : KfDialog.ButtonClickListener {

    /**
     * The cancel button reports onSuccess to the result listener, while onConfirm below reports
     * onFailure.
     */
    override fun cancel() {
        cancelButtonInfo?.let {
            val clickEvent = it.clickEvent
            resultListener?.onSuccess(null, null, null)
            // Navigation happens only when the button's url is non-empty.
            if (!TextUtil.isEmpty(it.url)) {
                PageNameProvider.getInstance().openUrl(activity, it.url)
            }
        }
        // Dismissal runs even when cancelButtonInfo is null, and in that case nothing is reported.
        dialog.dismiss()
    }

    override fun onConfirm() {
        buttonInfo?.let {
            val clickEvent = it.clickEvent
            resultListener?.onFailure(null, null, null)
            // As in cancel, the result listener is notified before any URL is opened.
            if (!TextUtil.isEmpty(it.url)) {
                PageNameProvider.getInstance().openUrl(activity, it.url)
            }
        }
        dialog.dismiss()
    }
}

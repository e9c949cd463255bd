/*
 * Button listener for a dialog built from a set-online-status response. Each button opens one of
 * the response's two URLs, then dismisses the dialog.
 */
package com.didi.sdk.business.core.carstatus

import android.content.Context
import com.didi.sdk.business.api.PageNameProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.view.dialog.DialogHandler
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

internal class OldShowDialogListener(private val data: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData, val dialog: DialogHandler,
                                     private val context: Context?) : KfDialog.ButtonClickListener {
    override fun cancel() {
        // Cancel opens right_url, while onConfirm opens left_url.
        val rightUrl = data.right_url
        openUrl(rightUrl)
        dialog.dismiss()
    }

    override fun onConfirm() {
        val leftUrl = data.left_url
        openUrl(leftUrl)
        dialog.dismiss()
    }

    /**
     * Opening is skipped when the context is null or the URL is empty. The callers still dismiss
     * the dialog in that case.
     */
    private fun openUrl(url: String) {
        if (context != null && !TextUtil.isEmpty(url)) {
            PageNameProvider.getInstance().openUrl(context, url)
        }
    }
}

/*
 * Button listener for an info dialog built from a set-online-status response. Only the confirm
 * button acts, and isRightUrl picks which of the response's two URLs it opens.
 */
package com.didi.sdk.business.core.carstatus

import android.content.Context
import com.didi.sdk.business.api.PageNameProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.view.dialog.DialogHandler
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

internal class OldShowInfoDialogListener(private val isRightUrl: Boolean, private val data: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData, private val context: Context?,
                                         private val dialog: DialogHandler) : KfDialog.ButtonClickListener {
    /**
     * Cancel does nothing and leaves the dialog open.
     */
    override fun cancel() {}

    override fun onConfirm() {
        val url: String?
        if (isRightUrl) {
            url = data.right_url
        } else {
            url = data.left_url
        }
        // An empty URL or a null context skips navigation, but the dialog is still dismissed.
        if (!TextUtil.isEmpty(url) && context != null) {
            PageNameProvider.getInstance().openUrl(context, url)
        }
        dialog.dismiss()
    }
}

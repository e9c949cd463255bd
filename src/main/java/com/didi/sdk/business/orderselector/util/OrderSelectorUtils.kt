package com.didi.sdk.business.orderselector.util

import com.didi.sdk.business.api.DialogServiceProvider.ButtonClickCallback
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.orderselector.model.SelectableOrderGrabResult
import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderListViewModel

object OrderSelectorUtils {

    fun currentTimeInSecond(): Long = System.currentTimeMillis() / 1000

    /** The grab notice: the server's dialog, or the default "not grabbed" texts with one button (type 2). */
    fun buildGrabDialogInfo(type: Int, sessionId: String?, result: SelectableOrderGrabResult? = null,
                            callback: ButtonClickCallback? = null): DialogInfo =
        buildGrabDialogInfo(type, sessionId, result?.data, callback, result?.errmsg)

    fun buildGrabDialogInfo(type: Int, sessionId: String?, data: SelectableOrderGrabResult.Data?,
                            callback: ButtonClickCallback?, message: String? = null): DialogInfo {
        data?.dialog?.let { return it }
        return DialogInfo.Builder()
            .setType(type)
            .setTitle(InstantOrderListViewModel.DEFAULT_GRAB_INTERCEPT_TITLE)
            .setContent(message?.takeIf { it.isNotBlank() } ?: InstantOrderListViewModel.DEFAULT_GRAB_INTERCEPT_CONTENT)
            .addButton(DialogInfo.DialogButtonInfo.Builder()
                .setText(InstantOrderListViewModel.DEFAULT_GRAB_INTERCEPT_BUTTON).setType(2).build())
            .build()
    }
}

/*
 * Adds a notice for an order through the add-notice API and reports the outcome to the caller. If
 * notifications are off, the user sees a permission dialog first. On "go open", the notification
 * guide starts and a one-shot AppState listener is registered; it calls the API once notifications
 * are enabled. If notifications are already on, an account permission query runs first, and both
 * of its outcomes call the API. Failure of that query also adds a calendar event. The caller's
 * callback is wrapped so the outcomes produced here also show a success or failure toast.
 */
package com.didi.sdk.business.core.home.orderboom.util

import android.app.Activity
import com.didi.sdk.business.api.AccountManager
import com.didi.sdk.business.api.AppState
import com.didi.sdk.business.api.AppStateListener
import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.PermissionManager
import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.OrderBoomApi
import com.didi.sdk.business.core.home.api.OrderBoomBiz
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.business.core.home.util.CalendarUtil
import com.didi.sdk.business.core.home.util.toCalendarEvent
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.NotificationUtil
import com.didi.sdk.foundation.tools.getString2
import com.didi.sdk.tools.utils.ActivityChecks
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BoomNoticeManager {
    fun addOrderBoomNotice(
        info: CalendarNoticeInfo?,
        callback: OrderBoomApi.ResultCallback?
    ) {
        // Forwards each result to the caller's callback first, then toasts according to the
        // result.
        val addResultCallback = OrderBoomApi.ResultCallback { result ->
            handleAddResult(callback, result)
        }
        // Branch on the current notification setting. Only the enabled branch goes through the
        // account permission query.
        if (!NotificationUtil.isNotificationEnabled()) {
            // 无通知栏权限，提示开启通知栏权限
            showNotificationPermissionDialog(info, addResultCallback)
        } else {
            // 已有通知栏权限
            queryAndAddNotice(info, addResultCallback)
        }
    }

    private fun handleAddResult(callback: OrderBoomApi.ResultCallback?, result: Boolean?) {
        callback?.onResult(result)
        if (result!!) {
            ToastHelper.getInstance().showSuccess(R.string.hh_home_add_notice_success.getString2())
        } else {
            ToastHelper.getInstance().showError(R.string.hh_home_add_notice_fail.getString2())
        }
    }

    private fun showNotificationPermissionDialog(info: CalendarNoticeInfo?, callback: OrderBoomApi.ResultCallback?) {
        val activity: Activity? = ContextProvider.getInstance().currentActivity
        // A finishing activity cannot host the dialog, so the flow ends here with false.
        if (ActivityChecks.isActivityFinishing(activity)) {
            callback?.onResult(false)
            return
        }
        val builder: DialogInfo.Builder = DialogInfo.Builder()
            .setTitle(R.string.hh_home_notification_permission_tips_window_title.getString2())
            .setContent(R.string.hh_home_notification_permission_tips_window_content.getString2())
        // 不开启按钮
        builder.addButton(
            DialogInfo.DialogButtonInfo.Builder()
                .setText(R.string.hh_home_not_open.getString2())
                .setType(2)
                .build()
        )
        // 去开启按钮，点击后消失
        builder.addButton(
            DialogInfo.DialogButtonInfo.Builder()
                .setText(R.string.hh_home_go_open.getString2())
                .setType(1)
                .setDismissOnClick(true)
                .build()
        )

        // The lambda gets the clicked button's type. handleNotificationProcess uses it to tell the
        // "go open" button (type 1) from any other button.
        val dialog = DialogService.getInstance().showDialog(
            activity,
            builder.build()
        ) { buttonType, index, id ->
            handleNotificationProcess(callback, info, buttonType, index, id)
        }
        // A null dialog means no button callback will ever arrive. Reporting false here keeps the
        // caller from waiting forever.
        if (dialog == null) { // 显示失败，直接回调
            callback?.onResult(false)
        }
    }

    private fun handleNotificationProcess(
        callback: OrderBoomApi.ResultCallback?,
        info: CalendarNoticeInfo?,
        buttonType: Int,
        index: Int,
        id: String?
    ) {
        // Only type 1, the "go open" button built above, continues the flow. Type 2 and any other
        // value end with false.
        if (buttonType == 1) {
            // The passed lambda only shows an error toast. When it runs is decided by
            // showNotificationGuide.
            NotificationUtil.showNotificationGuide {
                ToastHelper.getInstance()
                    .showError(R.string.hh_home_notification_open_setting_fail_tip.getString2())
            }
            // 跳转设置页并监听是否设置
            AppState.getInstance()
                .addListener(
                    AddNoticeCallback(
                        callback = callback
                    ) {
                        // This reruns the API call directly and skips the account permission query
                        // that the enabled branch in addOrderBoomNotice makes.
                        callApiAddOrderBoomNotice(info, callback)
                    }
                )
        } else {
            callback?.onResult(false)
        }
    }

    private fun queryAndAddNotice(info: CalendarNoticeInfo?, callback: OrderBoomApi.ResultCallback?) {
        // The query result goes to PermissionCallback, which calls the API on both success and
        // failure.
        AccountManager.getInstance()
            .queryPermission(AccountManager.getInstance().account.uid, PermissionCallback(info, callback))
    }


    private fun callApiAddOrderBoomNotice(info: CalendarNoticeInfo?, callback: OrderBoomApi.ResultCallback?) {
        // The loading indicator is shown before the coroutine starts, and both response paths
        // below hide it again.
        DialogService.getInstance().showLoading()
        // 调用接口
        GlobalScope.launch {
            // A null info, or a null orderId or tripId, is sent as an empty string.
            OrderBoomBiz().addNotice(info?.orderId ?: "", info?.tripId ?: "", object : NetRequestCallback<BaseNetResponse> {
                override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
                    DialogService.getInstance().hideLoading()
                    // Success needs a non-null response with errno 0. For example, errno 0 gives
                    // true, while errno 1 or a null response gives false.
                    callback?.onResult((response != null && response.errno == 0))
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    DialogService.getInstance().hideLoading()
                    callback?.onResult(false)
                }
            })
        }
    }

    /*** 开启通知栏权限完成后的回调  */
    private class AddNoticeCallback(
        private val callback: OrderBoomApi.ResultCallback?,
        private val callApiAddNotice: () -> Unit
    ) : AppStateListener.OnStateChangeListener {
        override fun onStateChanged(event: Int) {
            // Only event 1 is handled, and other events leave the listener registered. Removing it
            // before the check makes each registration fire at most once.
            if (event == 1) {
                AppState.getInstance().removeListener(this)
                // The setting is checked again because the user can return without having enabled
                // notifications.
                if (NotificationUtil.isNotificationEnabled()) {
                    callApiAddNotice.invoke()
                } else {
                    callback?.onResult(false)
                }
            }
        }
    }

    private class PermissionCallback(
        private val info: CalendarNoticeInfo?,
        private val callback: OrderBoomApi.ResultCallback?
    ) : PermissionManager.PermissionListener {
        override fun onSuccess(permissionResult: PermissionManager.PermissionResult?) {
            callApiAddOrderBoomNotice(info, callback)
        }

        override fun onFailure(permissionResult: PermissionManager.PermissionResult?) {
            // Failure still makes the API call, and the calendar event is added on top of it.
            callApiAddOrderBoomNotice(info, callback)
            val event = info.toCalendarEvent()
            // If info cannot be turned into a calendar event, the calendar step is skipped; the
            // API call above has already been made.
            if (event == null) {
                return
            }
            CalendarUtil.addEvent(event)
        }
    }

}

/*
 * Handles pushed messages of type 990005 that carry a secure-call entity. Without phone
 * permission, it reports a no-permission status and stops. Otherwise it shows the secure-call
 * dialog, unless one is already showing.
 */
package com.peltelin.driver.rallator

import com.didi.sdk.business.core.smartcall.CallStatus
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.didi.sdk.foundation.tools.PermissionUtil
import dialog.SecurityCallDialogManager
import message.MessageEnvelope
import push.MessageReceiver

/**
 * 加密呼叫消息接收
 * 如果服务端下发消息类型为990005，则展示加密呼叫弹窗
 */
class SecurityCallReceiver : MessageReceiver<SecurityCallEntity> {
    override fun onReceived(dmcMsg: MessageEnvelope<SecurityCallEntity>) {
        // A message with no body is dropped without any status report.
        val msg = dmcMsg.msgBody ?: return

        // Permission is checked before the showing flag, so a denied message never marks the
        // dialog as showing; the report passes a null callback, so its outcome is ignored.
        if (!PermissionUtil.hasPhonePermission()) {
            // 没有电话权限，上报无权限状态并忽略本次来电
            CallStatusUploader.uploadCallStatusAsync(
                msg.phoneId,
                msg.phoneType,
                CallStatus.Status.NO_PERMISSION.getState(),
                msg.oid,
                null
            )
            return
        }

        if (SecurityCallDialogManager.getInstance().isShowing()) {
            // 正在展示上一次弹窗，则丢弃收到的消息
            return
        }
        // The flag is set before show, so a message that arrives meanwhile is discarded silently.
        SecurityCallDialogManager.getInstance().setShowing(true)
        SecurityCallDialogManager.getInstance().show(msg)
    }

    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(990005)
    }
}

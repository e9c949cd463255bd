/*
 * Keeps the single most recent message-box payload for the status bar. saveMsg stores a message
 * only when shouldReplace accepts it: null is rejected, and a newer message must have a status at
 * least as high as the cached one.
 */
package com.peltelin.driver.order_serving.serving.component.statusbar.model.data;

import com.didi.sdk.business.api.AppLog;
import com.peltelin.driver.order_serving.serving.model.MsgBoxData;

class StatusCache {

    public static final String TAG = "StatusCache";

    public MsgBoxData.GetMsgBox latestMsg = null;

    public StatusCache() {
    }

    public MsgBoxData.GetMsgBox getLatestMsg() {
        return latestMsg;
    }

    public boolean saveMsg(MsgBoxData.GetMsgBox newMsg) {
        if (shouldReplace(newMsg)) {
            AppLog.getLogger().d(TAG, "StatusCache saveMsg");
            latestMsg = newMsg;
            return true;
        }
        return false;
    }

    public final boolean shouldReplace(MsgBoxData.GetMsgBox newMsg) {
        if (newMsg == null) {
            return false;
        }

        // 新消息status 大于 等于 已缓存消息，则替代
        if (latestMsg != null) {
            // Equal statuses replace the cached message. With a cached status of 3, an incoming 3
            // is stored and an incoming 2 is rejected.
            return (latestMsg.status <= newMsg.status);
        }

        return true;
    }

}

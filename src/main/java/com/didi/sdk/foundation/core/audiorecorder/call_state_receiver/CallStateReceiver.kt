package com.didi.sdk.foundation.core.audiorecorder.call_state_receiver

import android.content.Context
import android.telephony.TelephonyManager

/**
 * 通话状态查询：响铃或通话中都算在通话
 */
internal object CallStateReceiver {
    @JvmStatic
    fun isInCall(context: Context): Boolean {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return false
        val state = try {
            tm.callState
        } catch (e: Exception) {
            TelephonyManager.CALL_STATE_IDLE
        }
        return state == TelephonyManager.CALL_STATE_OFFHOOK || state == TelephonyManager.CALL_STATE_RINGING
    }
}

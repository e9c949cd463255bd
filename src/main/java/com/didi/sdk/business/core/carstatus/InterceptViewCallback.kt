/*
 * Turns an intercept dialog button action into a broadcast aimed at the trip end page.
 */
package com.didi.sdk.business.core.carstatus

import android.content.Intent
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.foundation.tools.BroadcastUtil

class InterceptViewCallback : DialogServiceProvider.ActionListener {
    override fun onAction(buttonType: Int, schemeType: Int, key: String?) {
        // schemeType 4 is checked first, so it wins over buttonType 2. Any other combination sends
        // nothing.
        if (schemeType == 4) {
            // 关闭行程结束页
            BroadcastUtil.sendBroadcast(Intent("action_finish_trip_end_page"))
        } else if (buttonType == 2) {
            // 行程结束页恢复倒计时
            BroadcastUtil.sendBroadcast(Intent("action_finish_trip_end_page_resume_countdown"))
        }
    }
}

/*
 * Reports one analytics event when the voice assistant card is shown, attaching the order id only
 * when one is given.
 */
package com.peltelin.driver.order_serving.voiceassistant

import markers.ApiMarker
import com.didi.sdk.business.api.AnalyticsTracker

class VoiceAssistantOmegaUtil {

    companion object {

        /**
         * 语音助手 卡片打点
         */
        @ApiMarker
        @JvmStatic
        fun trackVoiceCard(orderId: String?) { // 打点
            val paramsMap = linkedMapOf<String, Any>()
            // A null orderId still sends the event, just with an empty parameter map.
            if (orderId != null) {
                paramsMap.put("order_id", orderId)
            }

            AnalyticsTracker.getInstance()
                .track("hh_voice_assistant_card_sw", paramsMap)
        }

    }

}

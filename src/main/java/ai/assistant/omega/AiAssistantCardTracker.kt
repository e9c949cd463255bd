package ai.assistant.omega

import com.didi.sdk.business.api.AnalyticsTracker
import com.didi.sdk.business.core.ai_assistant.model.AiTrackEvent

/**
 * AI 助手卡片相关埋点
 */
object AiAssistantCardTracker {

    fun track(event: AiTrackEvent?) {
        // Null events, null names and blank names are dropped without tracking.
        val eventName = event?.eventName()?.takeIf { it.isNotBlank() } ?: return
        AnalyticsTracker.getInstance().trackEvent(eventName,buildMap(event))
    }

    /**
     * Builds a new mutable params map from the event, skipping blank keys and null values.
     * The input [AiTrackEvent.params] is never mutated.
     */
    private fun buildMap(event: AiTrackEvent?): MutableMap<String, Any> {
        // LinkedHashMap keeps params in the event's iteration order; an event with no params
        // yields an empty map.
        return LinkedHashMap<String, Any>().apply {
            (event?.params() ?: emptyMap()).forEach { (key, value) ->
                if (key.isNotBlank() && value != null) {
                    put(key, value)
                }
            }
        }
    }
}

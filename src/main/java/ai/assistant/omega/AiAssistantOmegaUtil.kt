/*
 * Builds analytics payloads for the AI assistant dialog and sends them through AnalyticsTracker.
 * Each public track method starts from a mutable map holding the session id, plus the dialogue id
 * for message events. It adds at most one event-specific field, then hands the map to trackEvent,
 * which filters it and forwards it. No state is kept between calls, so the methods can be called
 * in any order.
 */
package ai.assistant.omega

import com.didi.sdk.business.api.AnalyticsTracker
import com.didi.sdk.business.core.ai_assistant.model.AiFeedbackButton
import com.didi.sdk.business.core.ai_assistant.model.AiMessage
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyOption

object AiAssistantOmegaUtil {
    const val EVENT_PAGE_SHOW = "hh_ai_dialog_pg_sw"
    const val EVENT_REPLY_FAIL_SHOW = "hh_ai_dialog_reply_fail_sw"
    const val EVENT_SURVEY_SHOW = "hh_ai_dialog_comment_popup_sw"

    const val EVENT_DELETE_CLICK = "hh_ai_dialog_delete_ck"
    const val EVENT_FEEDBACK_CLICK = "hh_ai_dialog_feedback_ck"
    const val EVENT_SPEAKER_CLICK = "hh_ai_dialog_speaker_ck"
    const val EVENT_SURVEY_CLICK = "hh_ai_dialog_comment_popup_ck"
    const val EVENT_SURVEY_CLOSE = "hh_ai_dialog_comment_popup_close_ck"
    const val EVENT_REPLY_FAIL_RETRY = "hh_ai_dialog_reply_fail_retry_ck"

    const val EVENT_MIC_CLICK = "hh_ai_dialog_mic_ck"
    const val EVENT_SEND_CLICK = "hh_ai_dialog_send_ck"

    /**
     * Default failure code used by trackReplyFailRetry when the caller passes none.
     */
    const val FAIL_REASON_LOCAL = -1

    fun trackPageShow(sessionId: String?) {
        trackEvent(EVENT_PAGE_SHOW, sessionParams(sessionId))
    }

    fun trackDeleteClick(sessionId: String?) {
        trackEvent(EVENT_DELETE_CLICK, sessionParams(sessionId))
    }

    fun trackCommentPopupClick(comment: String, sessionId: String?) {
        val params = sessionParams(sessionId)
        params["comment"] = comment
        trackEvent(EVENT_SURVEY_CLICK, params)
    }
    fun trackCommentPopupShow(sessionId: String?) {
        trackEvent(EVENT_SURVEY_SHOW, sessionParams(sessionId))
    }

    fun trackMicClick(hasPermission: Boolean, sessionId: String?) {
        val params = sessionParams(sessionId)
        // The permission flag is reported as the number 1 or 0, not as a boolean.
        params["is_per_mic"] = if (hasPermission) 1 else 0
        trackEvent(EVENT_MIC_CLICK, params)
    }

    fun trackFeedbackClick(message: AiMessage, button: AiFeedbackButton, sessionId: String?) {
        val params = messageParams(message, sessionId)
        // A null button value becomes an empty string, so the feedback key is always sent.
        params["feedback"] = button.value ?: ""
        trackEvent(EVENT_FEEDBACK_CLICK, params)
    }

    fun trackSendClick(sessionId: String?) {
        trackEvent(EVENT_SEND_CLICK, sessionParams(sessionId))
    }

    /**
     * A null session id becomes "", so session_id is always reported; the map is mutable so
     * callers can add their own field.
     */
    private fun sessionParams(sessionId: String?): MutableMap<String, Any> {
        return mutableMapOf("session_id" to (sessionId ?: ""))
    }

    /**
     * The !! below cannot throw, because null values are dropped first; for example {"": 1, "a":
     * null, "session_id": "x"} reaches the tracker as {"session_id": "x"}.
     */
    private fun trackEvent(eventId: String, params: Map<String, Any?> = emptyMap()) {
        // Entries with blank keys or null values are not reported
        val sanitized = params
            .filterKeys { it.isNotBlank() }
            .filterValues { it != null }
            .mapValues { it.value!! }
        AnalyticsTracker.getInstance().trackEvent(eventId, sanitized)
    }

    fun trackSpeakerClick(enabled: Boolean, sessionId: String?) {
        val params = sessionParams(sessionId)
        params["status"] = if (enabled) "on" else "off"
        trackEvent(EVENT_SPEAKER_CLICK, params)
    }

    /**
     * Both failure events put the reason under the same fail_reason key.
     */
    fun trackReplyFailRetry(message: AiMessage?, sessionId: String?, failReason: Int = FAIL_REASON_LOCAL) {
        val params = messageParams(message, sessionId)
        params["fail_reason"] = failReason
        trackEvent(EVENT_REPLY_FAIL_RETRY, params)
    }

    /**
     * A null comment is sent as "" under the same click event as trackCommentPopupClick.
     */
    fun  trackComment(comment: String?,sessionId: String?){
        trackCommentPopupClick(comment ?:"",sessionId)
    }

    /**
     * The option's text goes into the comment field, so option clicks and typed comments share one
     * event.
     */
    fun  trackSurveyOptionClick(option: AiSurveyOption,sessionId: String?){
        trackCommentPopupClick(option.text ?:"",sessionId)

    }

    fun trackReplyFailShow(message: AiMessage?, failReason: Int, sessionId: String?) {
        val params = messageParams(message, sessionId)
        params["fail_reason"] = failReason
        trackEvent(EVENT_REPLY_FAIL_SHOW, params)
    }

    fun trackCommentPopupClose(sessionId: String?) {
        trackEvent(EVENT_SURVEY_CLOSE, sessionParams(sessionId))
    }

    /**
     * With a null message and session "s1", this yields {session_id: "s1", dialogue_id: ""}.
     */
    private fun messageParams(message: AiMessage?, sessionId: String?): MutableMap<String, Any> {
        return mutableMapOf(
            "session_id" to (sessionId ?: ""),
            "dialogue_id" to (message?.dialogueId ?: "")
        )
    }
}

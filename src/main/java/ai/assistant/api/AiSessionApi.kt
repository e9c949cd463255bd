/*
 * Wraps the assistant's session endpoints as single-call functions. Each one gets a builder from
 * AgentRequests and adds its own query or body parameters. It then hands the built request and the
 * caller's callback to the shared NetRequestManager instance and returns whatever sendRequest
 * returns. All calls except switchAssistant use the agent base URL, while switchAssistant uses the
 * driver base URL. Every request also carries the city and location parameters that AgentRequests
 * adds. The object keeps no state, so the functions can be called in any order.
 */
package ai.assistant.api

import ai.assistant.config.MaxNumConfig
import com.didi.sdk.business.core.ai_assistant.model.AiFeedbackResponse
import com.didi.sdk.business.core.ai_assistant.model.AiHistoryResponse
import com.didi.sdk.business.core.ai_assistant.model.AiRecommendResponse
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager

/**
 * session 相关的 direct HTTP APIs。
 */
object AiSessionApi {

    /**
     * Endpoint names passed as the API name. API_SWITCH is the only one with a path segment and
     * the only one sent to the driver base URL.
     */
    private const val API_HISTORY = "dSessionDialogueHistoryList"
    private const val API_FEEDBACK = "dSessionDialogueFeedback"
    private const val API_SURVEY = "dSessionSurveyTrigger"
    private const val API_RESET = "dSessionReset"
    private const val API_SWITCH = "dAssistantSwitch/index"
    private const val API_RECOMMEND = "dSessionRecommend"
    private const val API_STOP_ASK = "dSessionDialogueStopAsk"

    /**
     * All five values go into the query string with the default POST type. isSelected is passed as
     * an Int, and the nullable strings are passed to addQueryParameter as given.
     */
    fun sendFeedback(
        dialogueId: String?,
        boxId: String?,
        buttonKey: String?,
        isSelected: Int,
        sessionId: String?,
        callback: NetRequestCallback<AiFeedbackResponse>?,
    ): Any? {
        val params: NetParam.Builder = AgentRequests.buildAgentRequest(API_FEEDBACK)
            .addQueryParameter("session_id", sessionId)
            .addQueryParameter("dialogue_id", dialogueId)
            .addQueryParameter("box_id", boxId)
            .addQueryParameter("button_key", buttonKey)
            .addQueryParameter("is_selected", isSelected)
        return NetRequestManager.getInstance().sendRequest(params.build(), callback)
    }

    fun resetSession(
        sessionId: String?,
        callback: NetRequestCallback<BaseNetResponse>?,
    ): Any? {
        val params: NetParam.Builder = AgentRequests.buildAgentRequest(API_RESET)
            .addQueryParameter("session_id", sessionId)
        return NetRequestManager.getInstance().sendRequest(params.build(), callback)
    }

    fun triggerSurvey(
        sessionId: String?,
        callback: NetRequestCallback<AiSurveyResponse>?,
    ): Any? {
        val params: NetParam.Builder = AgentRequests.buildAgentRequest(API_SURVEY)
            .addQueryParameter("session_id", sessionId)
        return NetRequestManager.getInstance().sendRequest(params.build(), callback)
    }

    /**
     * Unlike the other calls, dialogue_id is sent as a body parameter. A null dialogueId becomes
     * an empty string, so for example stopAsk("s1", null, cb) still posts dialogue_id with an
     * empty value.
     */
    fun stopAsk(
        sessionId: String?,
        dialogueId: String?,
        callback: NetRequestCallback<BaseNetResponse>?,
    ): Any? {
        val params: NetParam.Builder = AgentRequests.buildAgentRequest(API_STOP_ASK)
            .addQueryParameter("session_id", sessionId)
            .addBodyParameters(listOf("dialogue_id" to (dialogueId ?: "")))
        return NetRequestManager.getInstance().sendRequest(params.build(), callback)
    }

    /**
     * Uses buildDriverRequest instead of the agent builder. dataJson is put into the query string
     * as-is, without being parsed or checked here.
     */
    fun switchAssistant(
        dataJson: String?,
        sessionId: String?,
        dialogueId: String?,
        callback: NetRequestCallback<BaseNetResponse>?,
    ): Any? {
        val params: NetParam.Builder = AgentRequests.buildDriverRequest(API_SWITCH)
            .addQueryParameter("session_id", sessionId)
            .addQueryParameter("dialogue_id", dialogueId)
            .addQueryParameter("data_json", dataJson)
        return NetRequestManager.getInstance().sendRequest(params.build(), callback)
    }

    /**
     * max_num is read from MaxNumConfig on every call, so a changed limit applies to the next
     * history request.
     */
    fun getHistory(callback: NetRequestCallback<AiHistoryResponse>?): Any? {
        val params: NetParam.Builder = AgentRequests.buildAgentRequest(API_HISTORY)
            .addQueryParameter("max_num", MaxNumConfig.maxNum())
        return NetRequestManager.getInstance().sendRequest(params.build(), callback)
    }

    /**
     * Adds no parameters of its own, so only the common city and location query parameters are
     * sent.
     */
    fun getRecommend(callback: NetRequestCallback<AiRecommendResponse>?): Any? {
        val params: NetParam.Builder = AgentRequests.buildAgentRequest(API_RECOMMEND)
        return NetRequestManager.getInstance().sendRequest(params.build(), callback)
    }
}

/*
 * Reports the outcome of one callout attempt. Each outcome is logged, sent as an Omega tracking
 * event with provider and room fields read from AgentConstants, and passed to the callback as a
 * result that the bridge builds with the stored traceId. Only the success path releases
 * CalloutCounter.
 */
package app.mivonix

import com.didichuxing.omega.sdk.Omega
import com.didiglobal.aivoiceagentkit.bridge.AIVoiceAgentKitBridge
import bc.ArgsCallback

internal class CalloutTracker(
    private val bridge: AIVoiceAgentKitBridge,
    private val callback: ArgsCallback,
    private val traceId: String,
) {
    fun reportSuccess() {
        AvaLogger.log("${bridge.tag} callout rtcSdk.callout onSuccess")
        Omega.trackEvent("tech_ava_callout_success", mapOf<String, Any>(
            "provider" to AgentConstants.rtcAppId,
            "room_id" to AgentConstants.rtcToken
        ))
        callback.onCallBack(bridge.getCalloutResult(true, traceId, 0))
        // The !! throws if appContext is null, and by then the callback has already fired, so
        // release would be skipped.
        CalloutCounter.release(bridge.appContext!!)
    }

    fun reportFailure(errorCode: Int, errorMsg: String) {
        AvaLogger.log("${bridge.tag} callout rtcSdk.callout onFailure $errorCode, $errorMsg")
        Omega.trackEvent("tech_ava_callout_error", mapOf<String, Any>(
            "error_code" to errorCode,
            "provider" to AgentConstants.rtcAppId,
            "room_id" to AgentConstants.rtcToken
        ))
        callback.onCallBack(bridge.getCalloutResult(false, traceId, errorCode))
    }
}

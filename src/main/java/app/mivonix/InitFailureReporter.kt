/*
 * Handles an RTC SDK init failure like a callout failure: it logs the failure, tracks the same
 * error event with the code, and returns a failed result to the callback.
 */
package app.mivonix

import com.didichuxing.omega.sdk.Omega
import com.didiglobal.aivoiceagentkit.bridge.AIVoiceAgentKitBridge
import bc.ArgsCallback

internal class InitFailureReporter(
    private val bridge: AIVoiceAgentKitBridge,
    private val callback: ArgsCallback,
) {
    fun reportInitFailure(errorCode: Int, sdkTraceId: String) {
        AvaLogger.log("${bridge.tag} callout rtcSdk.init onInitFailure $sdkTraceId, $errorCode")
        Omega.trackEvent("tech_ava_callout_error", mapOf<String, Any>(
            "error_code" to errorCode,
            "provider" to AgentConstants.rtcAppId,
            "room_id" to AgentConstants.rtcToken
        ))
        // The trace id arrives with each call instead of being fixed per instance.
        callback.onCallBack(bridge.getCalloutResult(false, sdkTraceId, errorCode))
    }
}

/*
 * Handles signaling requests raised by the RTC SDK. Each request is logged. If no bridge was
 * supplied, the request fails at once. Otherwise it is passed field by field to the bridge, whose
 * reply reaches the SDK through a SignalingCallbackWrapper around the original callback.
 */
package app.mivonix

import com.didiglobal.aivoiceagentkit.bridge.AIVoiceAgentKitBridge
import com.didiglobal.kfrtc.RtcSignalingCallback
import com.didiglobal.kfrtc.RtcSignalingDelegate
import com.didiglobal.kfrtc.RtcSignalingError
import com.didiglobal.kfrtc.RtcSignalingRequest

/**
 * RTC SDK 信令请求代理：转发给 [AIVoiceAgentKitBridge]，
 * 无代发处理器时回传 cancelled。
 */
internal class SignalingDelegate(
    private val sdkImpl: RtcSdkImpl,
    private val bridge: AIVoiceAgentKitBridge?
) : RtcSignalingDelegate {
    override fun onRtcSignalingRequest(
        request: RtcSignalingRequest,
        callback: RtcSignalingCallback
    ) {
        sdkImpl.logInfo(
            "KFrtcSdkImpl onRtcSignalingRequest requestId=${request.getRequestId()}"
        )
        // Without a bridge, the request is answered with a cancelled error that carries the same
        // request id, and nothing else runs.
        if (bridge == null) {
            sdkImpl.logInfo("KFrtcSdkImpl onRtcSignalingRequest 无代发处理器，回传 cancelled")
            callback.onFailure(
                RtcSignalingError(request.getRequestId(), "cancelled", "no signaling delegate handler")
            )
            return
        }
        // Null headers or body become empty maps, so the bridge never receives null collections.
        bridge.onRtcSignalingRequest(
            requestId = request.getRequestId(),
            url = request.getUrl(),
            method = request.getMethod(),
            headers = request.getHeaders() ?: emptyMap(),
            body = request.getBody() ?: emptyMap<String, Any>(),
            callback = SignalingCallbackWrapper(sdkImpl, callback)
        )
    }
}

/*
 * Receives the RTC SDK's init outcome. It logs the outcome through RtcSdkImpl, then reports
 * success or failure to InitFailureReporter along with the room id taken from params.
 */
package app.mivonix

import com.didiglobal.kfrtc.InitCallback
import com.didiglobal.kfrtc.WebRtcParams

/**
 * SDK 初始化回调：onSuccess 上报初始化成功，onError 上报初始化失败。
 */
internal class SdkInitCallback(
    private val sdkImpl: RtcSdkImpl,
    private val holder: InitFailureReporter,
    private val params: WebRtcParams
) : InitCallback {
    override fun onError(code: Int, errorMessage: String) {
        sdkImpl.logInfo("KFrtcSdkImpl createInstance.onError: $code, $errorMessage")
        // The raw error code is mapped to a reason by the SDK impl before it is reported.
        holder.reportInitFailure(sdkImpl.mapInitErrorToReason(code), params.getRoomId())
    }

    override fun onSuccess() {
        sdkImpl.logInfo("KFrtcSdkImpl createInstance.onSuccess")
        holder.reportInitSuccess(params.getRoomId())
    }
}

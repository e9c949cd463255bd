/*
 * Pairs an RTC SDK client with an RTC signaling callback so both can be passed as one
 * SignalingCallback; it only holds the two final references and adds no behavior.
 */
package app.mivonix;

import com.didiglobal.kfrtc.RtcSignalingCallback;

public final class SignalingCallbackWrapper implements SignalingCallback {

    public final RtcSdkImpl agoraMivoNixSdkClient;

    public final RtcSignalingCallback callback;

    public SignalingCallbackWrapper(RtcSdkImpl agoraMivoNixSdkClient,
                                    RtcSignalingCallback callback) {
        this.agoraMivoNixSdkClient = agoraMivoNixSdkClient;
        this.callback = callback;
    }


}

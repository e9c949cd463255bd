// Stand-in for the kf pay SDK's identity verification callback (per payment channel).
package com.kf.universal.open.callback;

public interface VerifyCallback {
    void onSuccess(int channelId, String message);

    void onFailure(int channelId, int code);
}

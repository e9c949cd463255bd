package com.didi.sdk.business.api;

import spi.ServiceFinder;

/**
 * Starts face verification through the registered {@link FaceVerifyService}; with none
 * registered the verification fails at once.
 */
public final class FaceVerifyServiceProvider {

    private static final FaceVerifyServiceProvider INSTANCE = new FaceVerifyServiceProvider();

    private FaceVerifyServiceProvider() {
    }

    public static FaceVerifyServiceProvider getInstance() {
        return INSTANCE;
    }

    public void startFaceVerify(FaceVerifyApi.Request request, FaceVerifyApi.Callback callback) {
        FaceVerifyService service = ServiceFinder.find(FaceVerifyService.class).get();
        if (service == null) {
            if (callback != null) {
                callback.onResult(new FaceVerifyApi.Result(false));
            }
            return;
        }
        FaceVerifyService.VerifyParam param = new FaceVerifyService.VerifyParam();
        param.bizCode = request.bizCode;
        param.faceSession = request.faceSession;
        service.verify(param, callback == null ? null : success -> callback.onResult(new FaceVerifyApi.Result(success)));
    }
}

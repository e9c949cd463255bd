package app.face.verify;

import android.content.Context;

import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.business.api.FaceVerifyService;
import com.didi.security.diface.DiFace;

import org.json.JSONObject;

/**
 * Runs face verification, checks and verify-type queries through the face SDK for
 * FaceVerifyServiceImpl; checks and queries carry the driver's ticket.
 */
public final class FaceVerifyManager {

    public static final FaceVerifyManager INSTANCE = new FaceVerifyManager();

    /** errno the server answers when the ticket has expired. */
    static final int ERRNO_TICKET_EXPIRED = 101;

    private FaceVerifyManager() {
    }

    public void init(Context context) {
        DiFace.initialize(context);
    }

    public void verify(FaceVerifyService.VerifyParam param, FaceVerifyService.VerifyCallback callback) {
        DiFace.startFaceRecognition(param.faceSession, param.bizCode, new DiFace.Callback2() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onResult(DiFace.Result result) {
                if (callback != null) {
                    callback.onResult(result.code == DiFace.CODE_SUCCESS);
                }
            }
        });
    }

    public void startVerify(FaceVerifyService.VerifyParam param, FaceVerifyService.ProgressCallback callback) {
        DiFace.startFaceRecognition(param.faceSession, param.bizCode, new DiFace.Callback2() {
            @Override
            public void onProgress(int progress) {
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }

            @Override
            public void onResult(DiFace.Result result) {
                if (callback != null && result.code == DiFace.CODE_SUCCESS) {
                    callback.onProgress(100);
                }
            }
        });
    }

    public void queryVerifyType(FaceVerifyService.QueryParam param, FaceVerifyService.QueryCallback callback) {
        DiFace.ask("dd_face_query_type", DriverInfo.getInstance().getTicket(), param.bizCode, result -> {
            if (callback != null) {
                callback.onResult(result.code == 0 && result.data != null ? result.data.optInt("verify_type", -1) : -1);
            }
        });
    }

    public boolean isCheckAvailable(FaceVerifyService.CheckParam param) {
        return DiFace.isInitialized();
    }

    public void startCheck(FaceVerifyService.CheckParam param, FaceVerifyService.CheckCallback callback) {
        int bizCode = param != null ? param.bizCode : 0;
        DiFace.ask("dd_face_check", DriverInfo.getInstance().getTicket(), bizCode, result -> {
            if (callback == null) {
                return;
            }
            FaceVerifyService.CheckResult info = new FaceVerifyService.CheckResult();
            info.code = result.code;
            info.message = result.message;
            JSONObject data = result.data;
            info.needVerify = data != null && data.optBoolean("need_verify");
            callback.onResult(info);
        });
    }

    public boolean isTicketExpired(FaceVerifyService.CheckResult info) {
        return info != null && info.code == ERRNO_TICKET_EXPIRED;
    }
}

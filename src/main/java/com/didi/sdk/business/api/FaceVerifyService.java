package com.didi.sdk.business.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Face verification (provider: app.face.verify.FaceVerifyServiceImpl). */
public interface FaceVerifyService {

    void verify(@NonNull VerifyParam param, @Nullable VerifyCallback callback);

    void verifyWithProgress(@NonNull VerifyParam param, @Nullable ProgressCallback callback);

    void setVerifyContext(@NonNull FaceVerifyContext verifyContext);

    @NonNull
    FaceVerifyContext getVerifyContext();

    void queryVerifyType(@NonNull QueryParam param, @Nullable QueryCallback callback);

    boolean isCheckAvailable(@Nullable CheckParam param);

    void check(@NonNull CheckParam param, @Nullable CheckCallback callback);

    /** One verification: the business asking and the server's face session. */
    class VerifyParam {
        public int bizCode;
        public String faceSession;
    }

    interface VerifyCallback {
        void onResult(boolean success);
    }

    interface ProgressCallback {
        void onProgress(int progress);
    }

    class QueryParam {
        public int bizCode;
    }

    interface QueryCallback {
        /** The verification the server asks for (-1 when the query failed). */
        void onResult(int verifyType);
    }

    class CheckParam {
        public int bizCode;
    }

    /** The server's answer to a check: errno (0 ok), message and whether a face check is due. */
    class CheckResult {
        public int code;
        public String message;
        public boolean needVerify;
    }

    interface CheckCallback {
        void onResult(@NonNull CheckResult info);
    }
}

package com.didi.sdk.business.api;

/** Request and result of {@link FaceVerifyServiceProvider#startFaceVerify}. */
public final class FaceVerifyApi {

    private FaceVerifyApi() {
    }

    public static final class Request {
        public final int bizCode;
        public final String faceSession;

        Request(int bizCode, String faceSession) {
            this.bizCode = bizCode;
            this.faceSession = faceSession;
        }

        public static final class Builder {
            private int bizCode;
            private String faceSession;

            public Builder setBizCode(int bizCode) {
                this.bizCode = bizCode;
                return this;
            }

            public Builder setFaceSession(String faceSession) {
                this.faceSession = faceSession;
                return this;
            }

            public Request build() {
                return new Request(bizCode, faceSession);
            }
        }
    }

    public static final class Result {
        public final boolean success;

        public Result(boolean success) {
            this.success = success;
        }
    }

    public interface Callback {
        void onResult(Result result);
    }
}

package com.didi.sdk.business.api;

import android.content.Context;

/** Settings of the event tracker ({@link AnalyticsTracker#setConfig}). */
public final class OmegaClient {

    /** Values sent with every event, read at send time. */
    public interface CommonParams {
        String appId();

        String token();

        String packageName();

        String companyId();
    }

    private final Context context;
    private final String masHost;
    private final String omegaHost;
    private final CommonParams commonParams;

    private OmegaClient(Builder b) {
        context = b.context;
        masHost = b.masHost;
        omegaHost = b.omegaHost;
        commonParams = b.commonParams;
    }

    public Context getContext() {
        return context;
    }

    public String getMasHost() {
        return masHost;
    }

    public String getOmegaHost() {
        return omegaHost;
    }

    public CommonParams getCommonParams() {
        return commonParams;
    }

    public static final class Builder {
        private Context context;
        private String masHost;
        private String omegaHost;
        private CommonParams commonParams;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder masHost(String masHost) {
            this.masHost = masHost;
            return this;
        }

        public Builder omegaHost(String omegaHost) {
            this.omegaHost = omegaHost;
            return this;
        }

        public Builder commonParams(CommonParams commonParams) {
            this.commonParams = commonParams;
            return this;
        }

        public OmegaClient build() {
            return new OmegaClient(this);
        }
    }
}

package com.didi.sdk.business.api;

import android.content.Context;

/** Settings for {@link AppLog#init(LogConfig)}, made with {@link Builder}. */
public final class LogConfig {

    /** Builds the text logged for an uncaught crash. */
    public interface CrashMessageProvider {
        String createMessage(Throwable throwable);
    }

    private final Context context;
    private final boolean debug;
    private final String uploadUrl;
    private final String phone;
    private final String token;
    private final CrashMessageProvider crashMessageProvider;

    private LogConfig(Builder b) {
        context = b.context;
        debug = b.debug;
        uploadUrl = b.uploadUrl;
        phone = b.phone;
        token = b.token;
        crashMessageProvider = b.crashMessageProvider;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public CrashMessageProvider getCrashMessageProvider() {
        return crashMessageProvider;
    }

    public static final class Builder {
        private Context context;
        private boolean debug;
        private String uploadUrl;
        private String phone;
        private String token;
        private CrashMessageProvider crashMessageProvider;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setCrashMessageProvider(CrashMessageProvider provider) {
            this.crashMessageProvider = provider;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}

package com.didi.sdk.business.api;

import android.content.Context;

/** What {@link ConfigCenter#init} sets the toggle store up with. */
public final class ToggleConfig {
    private final Context context;
    private final String appKey;
    private final String environment;
    private final String uid;
    private final String token;
    private final String host;

    public ToggleConfig(Context context, String appKey, String environment, String uid, String token, String host) {
        this.context = context;
        this.appKey = appKey;
        this.environment = environment;
        this.uid = uid;
        this.token = token;
        this.host = host;
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getHost() {
        return host;
    }
}

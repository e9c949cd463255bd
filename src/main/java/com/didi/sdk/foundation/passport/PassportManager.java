package com.didi.sdk.foundation.passport;

/**
 * The driver's passport values: the uid of the session (set on login, cleared on logout), the
 * first running dispatch id (set by the running-dispatch answer) and the app identity the server
 * may hand down; unset values are null (0 for bizType), and callers then use their defaults.
 */
public final class PassportManager {

    private static final PassportManager INSTANCE = new PassportManager();

    private volatile String uid;
    private volatile String appId;
    private volatile String appName;
    private volatile String companyId;
    private volatile int bizType;
    private volatile String dispatchId;
    private volatile String floatWindowLogo2X;
    private volatile String aboutUsIcon2X;

    private PassportManager() {
    }

    public static PassportManager getInstance() {
        return INSTANCE;
    }

    public static PassportManager instance() {
        return INSTANCE;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public int getBizType() {
        return bizType;
    }

    public String getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(String dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getFloatWindowLogo2X() {
        return floatWindowLogo2X;
    }

    public String getAboutUsIcon2X() {
        return aboutUsIcon2X;
    }
}

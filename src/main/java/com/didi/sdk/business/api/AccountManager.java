package com.didi.sdk.business.api;

/**
 * The driver's account ({@link DriverInfo}). Account permissions are kept by the server and
 * the app has no query for them, so a query answers failure (not known to be held).
 */
public final class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public DriverInfo getAccount() {
        return DriverInfo.getInstance();
    }

    public void queryPermission(String uid, PermissionManager.PermissionListener listener) {
        if (listener != null) {
            listener.onFailure(new PermissionManager.PermissionResult(uid, false));
        }
    }
}

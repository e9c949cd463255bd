package com.didi.sdk.business.api;

import android.content.Context;

/**
 * The login module as the business layer reaches it (registered in
 * META-INF/services/com.didi.sdk.business.api.LoginApi); {@link DriverInfo#startLogin} opens it.
 */
public interface LoginApi {

    /** Opens the login page; clearTask drops the pages below it. */
    void startLogin(Context context, boolean clearTask);

    /** Told when the driver logs in (true) or out (false). */
    interface LoginStateListener {
        void onLoginStateChanged(boolean isLogin);
    }
}

// Stand-in for the one-login SDK's tracking helper (com.didi.unifylogin.utils.LoginOmegaUtil): keeps
// the parameters the app adds to the login pages' events.
package com.didi.unifylogin.utils;

import java.util.HashMap;
import java.util.Map;

public final class LoginOmegaUtil {

    private static final Map<String, Object> OMEGA_PARAMS = new HashMap<>();
    private static final Map<String, Object> VERIFY_CODE_PARAMS = new HashMap<>();

    private LoginOmegaUtil() {
    }

    public static synchronized void setOmegaParams(Map<String, Object> params) {
        OMEGA_PARAMS.putAll(params);
    }

    public static synchronized void setVerifyCodeParams(Map<String, Object> params) {
        VERIFY_CODE_PARAMS.clear();
        if (params != null) {
            VERIFY_CODE_PARAMS.putAll(params);
        }
    }

    public static synchronized Map<String, Object> getOmegaParams() {
        return new HashMap<>(OMEGA_PARAMS);
    }
}

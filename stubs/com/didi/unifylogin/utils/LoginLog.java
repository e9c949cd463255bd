// Stand-in for the one-login SDK's log (com.didi.unifylogin.utils.LoginLog): writes to logcat.
package com.didi.unifylogin.utils;

import android.util.Log;

public final class LoginLog {

    private LoginLog() {
    }

    public static void write(String message) {
        Log.i("OneLogin", message);
    }
}

// Stand-in for the pay SDK's login configuration (obfuscated package jd): the host's login
// delegate, asked for login parameters and to log the user in.
package jd;

import android.content.Context;

import java.util.HashMap;

public final class LoginConfig {
    private static LoginDelegate delegate;

    private LoginConfig() {
    }

    public interface LoginDelegate {
        boolean isSupported(Context context);

        HashMap<String, Object> getLoginParams(Context context);

        void login(Context context);
    }

    public static void setLoginDelegate(LoginDelegate loginDelegate) {
        delegate = loginDelegate;
    }

    public static LoginDelegate getLoginDelegate() {
        return delegate;
    }
}

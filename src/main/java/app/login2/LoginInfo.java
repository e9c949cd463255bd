/*
 * Holds one mutable login flag, which stays false until code sets it.
 */
package app.login2;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LoginInfo {
    public boolean isLogin = false;

    public LoginInfo() {
    }
}

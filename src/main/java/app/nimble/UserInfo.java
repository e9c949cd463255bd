/*
 * Contract reporting login state plus the user's uid, token and phone number.
 */
package app.nimble;

public interface UserInfo {
    boolean isLoggedIn();
    String getUid();
    String getToken();
    String getPhone();
}

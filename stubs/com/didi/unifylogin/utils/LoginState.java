// Stand-in for the one-login SDK's page states (com.didi.unifylogin.utils.LoginState): the extra
// naming the state the login page opens in.
package com.didi.unifylogin.utils;

public final class LoginState {

    public static final String LOGIN_PAGE_STATE = "login_page_state";

    private LoginState() {
    }
}

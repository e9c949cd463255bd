package com.didi.unifylogin.api;

/**
 * Parameters of {@link ILoginFacade#init}; the app passes none beyond the defaults.
 */
public class LoginInitParam {
}

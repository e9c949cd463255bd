/*
 * Tracking callbacks for login events; trackAsync calls onLoginEvent then onLoginStep, while
 * onLoginMark serves only the deprecated markLogin.
 */
package com.didi.thirdpartylogin.base;

import java.util.Map;

/**
 * description: 登录埋点回调
 */
public interface ThirdPartyLoginTrackListener {

    void onLoginMark(String eventId, AbsThirdPartyLoginBase login);

    void onLoginStep(AbsThirdPartyLoginBase login, String action, Map<String, Object> params);

    void onLoginEvent(AbsThirdPartyLoginBase login, String eventId, String action, Map<String, Object> params);

}

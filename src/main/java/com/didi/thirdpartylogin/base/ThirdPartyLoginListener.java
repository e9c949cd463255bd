/*
 * Callbacks a login provider uses to report either a successful result or a failure.
 */
package com.didi.thirdpartylogin.base;

import com.didi.thirdpartylogin.base.model.ThirdPartyLoginResp;

/**
 * 第三方登录回调
 */
public interface ThirdPartyLoginListener {

    void onSuccess(ThirdPartyLoginResp loginResp);

    void onSuccessInfo(String data, String tokenExpireTime);

    void onFailure(Exception e);

}

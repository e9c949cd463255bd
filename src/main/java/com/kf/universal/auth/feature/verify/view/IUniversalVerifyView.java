/*
 * Declares what a host calls on a verification view: set its callback and parameter, init, hide,
 * destroy, and read the checked channel id.
 */
package com.kf.universal.auth.feature.verify.view;

import com.kf.universal.open.callback.VerifyCallback;
import com.kf.universal.open.param.VerifyParam;

/**
 * 业务方使用视图的抽象
 */
public interface IUniversalVerifyView {


    void init();

    void onDestroy();

    void setVerifyCallback(VerifyCallback verifyCallback);

    void setVerifyParam(VerifyParam param);

    void hide();

    int getCheckedChannelId();
}

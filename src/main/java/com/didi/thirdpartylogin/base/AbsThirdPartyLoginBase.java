/*
 * Base for one third-party login provider: subclasses start login and handle the activity result,
 * then report through onLoginSucceeded or onLoginFailed, which log via ThirdPartyLoginManager and
 * notify the listener field.
 */
package com.didi.thirdpartylogin.base;

import android.app.Activity;
import android.content.Intent;

/**
 * description: 第三方登录基础类
 */
public abstract class AbsThirdPartyLoginBase {
    /**
     * Read by the result helpers, which clear it after the first callback so a duplicate result is
     * not delivered twice.
     */
    public ThirdPartyLoginListener listener = null;

    public String clientId;
    public String name;
    public int requestCode;


    public AbsThirdPartyLoginBase(String name) {
        this.name = name;
    }

    public abstract String getLoginType();

    public abstract void login(Activity activity, ThirdPartyLoginListener listener);

    public abstract String getPlatformName();

    public boolean isAvailable() {
        return true;
    }

    public boolean isLoginSupported(){
        return false;
    }

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Forwards to onSuccessInfo, passing platform as its second argument; onSuccess is never
     * called from this class.
     */
    public void onLoginSucceeded(String code, String platform) {
        log(getLoginType() + "获取成功");
        if (listener != null) {
            listener.onSuccessInfo(code, platform);
            listener = null;
        }
    }

    public void onLoginFailed(final Exception e) {
        log(getLoginType() + "获取失败" + (e == null ? "" : e.toString()));
        if (listener != null) {
            listener.onFailure(e);
            listener = null;
        }
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void log(String message){
        ThirdPartyLoginManager.logMessage(message);
    }
}

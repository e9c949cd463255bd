package com.didi.unifylogin.api;

import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.List;
import java.util.Map;

/**
 * It is about to exposed to  external module
 * just for config
 */
public interface ILoginConfigApi {

    /**
     * Sets the theme resource applied to login pages; setButtonStyle maps its constants onto this.
     */
    void setStyleRes(int styleRes);

    /**
     * 是否支持账号注册
     */
    void setAccountLoginEnabled(boolean enable);

    /**
     * 是否支持密码登陆
     */
    void setPasswordLoginEnabled(boolean enable);

    /**
     * 是否支持免密登录
     */
    void setGuestLoginEnabled(boolean enable);

    /**
     * 设置域名
     * @param NetBaseUrl
     */
    void setNetBaseUrl(String NetBaseUrl);

    /**
     * 设置Omega 参数
     */
    void setOmegaParams(Map<String, Object> omegaParams);

    /**
     * 第一优先选择的登录方式
     * @param preferredLoginMethod，请看LoginConstant对应值
     */
    void setPreferredLoginMethod(String preferredLoginMethod);

    /**
     * 是否支持自动登录，进行免密登录
     */
    void setAutoLoginEnabled(boolean enable);

    /**
     * 输入手机号归属地自动填充
     */
    void setLoginAutoFillEnabled(boolean enable);

    /**
     * 设置按钮主题
     * @param buttonStyle see LoginConfigApi.ORANGE_BUTTON etc.
     */
    @Deprecated
    void setButtonStyle(int buttonStyle);

    
    /**
     * 设置底部协议
     * @param laws see Law etc.
     */
    void setLaws(List<Law> laws);


    /**
     * Registers a delegate for the login base activity; the implementation stores it in
     * ListenerManager.
     */
    void setLoginBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate delegate);

    /**
     * 是否支持指纹登录
     */
    void setFingerprintEnabled(boolean enable);

    /**
     * 设置域名
     * @param host
     */
    void setNetHost(String host);

    /**
     * 忘记密码开关
     */
    void setForgetPasswordEnabled(boolean enable);

    /**
     * 设置重试次数
     * @param retryCount 重试次数
     */
    void setMaxRetryCount(int retryCount);
    /**
     * 设置手机登录顶部标题
     * @param title
     */
    void setCustomTitle(String title);

    /**
     * 告知登录SDK需要登录所需要的权限
     * @param permissions
     */
    void setPermissions(List<String> permissions);

    /**
     * 获取申请权限失败后，如果需要用户去手动权限设置去设置权限
     */
    void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate delegate);

    /**
     * 设置是否支持切换国家
     * @param enable
     */
    void setEnableSwitchCountry(boolean enable);

    /**
     * 设置是否启用一键登录
     * @param enable
     */
    void setOneKeyEnabled(boolean enable);

    /**
     * 设置是否展示国家号码
     * @param enable
     */
    void setShowCountryCode(boolean enable);

    /**
     * 设置是否支付第三方登录
     * @param enable
     */
    void setSocialLoginEnabled(boolean enable);

    /**
     * 设置域名
     * @param host
     */
    void setNetCustomUrl(String host);

    /**
     * 设置debug
     * @param enable
     */
    void setDebugEnabled(boolean enable);

    /**
     * 设置参数项
     * @param key
     * @param value
     */
    void setCustomParam(String key, int value);

    /**
     * 登录是否需要勾选协议
     * @param enable
     */
    void setTermsRequired(boolean enable);





    /**
     * A bottom-of-page agreement entry: display name, text color and the link opened for it.
     */
    class Law {

        @NonNull
        public String name;

        @ColorInt
        public int color;

        @NonNull
        public String url;


        /**
         * Takes name and url as given; use create when either may be null or empty.
         */
        public Law(@NonNull String name, @ColorInt int color, @NonNull String url) {
            this.name = name;
            this.color = color;
            this.url = url;
        }

        /**
         * Returns null instead of a Law when name or url is null or empty, so callers must drop
         * null results before passing a list to setLaws.
         */
        @Nullable
        public static Law create(String name, @ColorInt int color, String url) {
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
                return null;
            }
            return new Law(name, color, url);
        }

        /**
         * Packed ARGB color int, not a resource id.
         */
        @ColorInt
        public int getColor() {
            return color;
        }

        @NonNull
        public String getUrl() {
            return url;
        }

        @NonNull
        public String getName() {
            return name;
        }
    }
}

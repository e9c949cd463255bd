package com.didi.unifylogin.api;

import com.didi.unifylogin.externalfunction.IExternalFunction;
import com.didi.unifylogin.listener.LoginListeners;

/**
 * Listener registration API; add and remove calls are expected to be paired so a listener does not
 * outlive its owner.
 */
public interface ILoginFunctionApi extends IExternalFunction {
    /**
     * 登录结果监听
     * @param listener {@link LoginListeners.LoginListener}
     */
    void addLoginListener(LoginListeners.LoginListener listener);

    /**
     * 移除登录结果监听
     * @param listener {@link LoginListeners.LoginListener}
     */
    void removeLoginListener(LoginListeners.LoginListener listener);

    /**
     * 清除所有的LoginListener
     */
    void clearLoginListeners();

    /**
     * 添加业务登录状态监听器
     * @param listener listener
     */
    void addBizLoginListener(LoginListeners.BizLoginListener listener);

    /**
     * 移除BizLoginListener
     * @param listener listener
     */
    void removeBizLoginListener(LoginListeners.BizLoginListener listener);

    /**
     * Token刷新
     * @param tokenListener tokenListener
     */
    void addTokenListener(LoginListeners.TokenListener tokenListener);

    /**
     * Token刷新
     * @param tokenListener tokenListener
     */
    void removeTokenListener(LoginListeners.TokenListener tokenListener);

    /**
     * Token和RefreshToken刷新失败
     * @param listener listener
     */
    void setRefreshTicketInvalidListener(LoginListeners.RefreshTicketInvalidListener listener);

    /**
     * 退出登录监听
     * @param listener {@link LoginListeners.LoginOutListener}
     */
    void addLoginOutListener(LoginListeners.LoginOutListener listener);

    /**
     * 移除退出登录监听
     * @param listener {@link LoginListeners.LoginOutListener}
     */
    void removeLoginOutListener(LoginListeners.LoginOutListener listener);

    /**
     *  设置登录参数监听器
     *  @param listener listener
     */
    void setGetParamsListener(LoginListeners.GetParamsListener listener);

    /**
     * 添加登录跳转监听
     * @param listener
     */
    void addLoginJumpListener(LoginListeners.LoginJumpListener listener);

    /**
     * 移除登录跳转监听
     * @param listener
     */
    void removeLoginJumpListener(LoginListeners.LoginJumpListener listener);


    /**
     * Installs a single login interceptor; a later call replaces the earlier one.
     */
    void setLoginInterceptor(LoginListeners.LoginInterceptor interceptor);

    /**
     * Sets the listener that supplies the loading view; only one is held at a time.
     */
    void setLoadingViewListener(LoginListeners.LoadingViewListener loadingViewListener);

    /**
     * Sets a single custom state fragment provider; a later call replaces the earlier one.
     */
    void setCustomStateFragment(LoginListeners.CustomStateFragment fragment);

    /**
     * 设置whatsapp弹窗监听
     * @param listener
     */
    void setWhatsAppListener(LoginListeners.WhatsAppListener listener);

}

package com.didi.unifylogin.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

/**
 * It is about to exposed to  external module
 * just for action
 */
public interface ILoginActionApi {

    /**
     * 显示验证码输入页面
     * @param context Context
     * @param countryCode countryCode
     * @param data Map
     * @param listener {@link LoginListeners.VerifyCodeListener}
     */
    void startVerifyCode(@NonNull Context context, String countryCode, Map<String, Object> data,
            LoginListeners.VerifyCodeListener listener);


    /**
     * 跳转到登录页
     * @param activity activity
     * @param requestCode requestCode
     */
    @Deprecated
    void startLoginForActivityResult(@NonNull Activity activity, int requestCode);

    /**
     * 跳转到登录页
     * @param fragment fragment
     * @param requestCode requestCode
     */
    @Deprecated
    void startLoginForFragmentResult(@NonNull Fragment fragment, int requestCode);

    /**
     *
     * 账号注销页面
     * @param context context
     * @param listener listener
     */
    void startCancelAccount(@NonNull Context context, LoginListeners.CancelAccFinishListener listener);
    /**
     * 跳转到一键登录页
     * @param context 页面所在 context
     */
    void startOneLogin(@NonNull Context context);



    /**
     * 设置手机号页，未登录时跳转登录页
     *
     * @param context 页面所在 context
     * @param listener 设置结果回调
     */
    void startSetCell(@NonNull Context context, LoginListeners.SetCellListener listener);

    /**
     * 设置密码页
     *
     * @param context 页面所在 context
     * @param listener 设置结果回调
     */
    void startModifyPassword(@NonNull Context context, LoginListeners.ModifyPasswordListener listener);

    /**
     * 设置Email页
     *
     * @param context 页面所在 context
     * @param listener 设置结果回调
     */
    void startModifyEmail(@NonNull Context context, LoginListeners.ModifyEmailListener listener);

    /**
     * 业务登录：未登录时进入登录页，没有该业务的角色时进入业务授权页
     *
     * @param context 页面所在 context
     * @param bizLoginType 具体业务的登录类型
     */
    void startBizLogin(Context context, int bizLoginType);

    /**
     * 进入多因素验证流程
     * @param context context
     * @param mfaScene mfaScene
     * @param verifySessionId verifySessionId
     * @param listener listener
     */
    void startMultiFactorAuth(@NonNull Context context, int mfaScene, String verifySessionId, LoginListeners.MultiFactorListener listener);

    /**
     * 第三方账号设置页
     * @param context context
     */
    void startThirdPartySet(@NonNull Context context);



    /**
     * 退出登录
     */
    void loginOut(Context context);

    /**
     * 以指定状态跳转登录页
     * @param state int
     */
    void startOneLoginWithState(@NonNull Context context, int state);

}

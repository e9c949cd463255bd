/*
 * Holds process-wide callbacks that host code registers for the login flow, all as static state
 * with no instances involved. There are two storage kinds. Single-slot listeners are overwritten
 * by each setter, and each getter returns whatever is stored, or null if nothing was set.
 * Multi-listener queues change membership through add and remove, and their getters hand back the
 * queue itself for iteration. Every field is public and static, so a value written through a
 * setter or directly on the field is seen by any later reader, and registration has to happen
 * before the code that reads it runs.
 */
package com.didi.unifylogin.listener;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Manager for Login Listeners
 */

public class ListenerManager {

    /**
     * Single-slot listener: it holds at most one instance, a second set call replaces the first,
     * and passing null clears it.
     */
    public static LoginListeners.SetCellListener setCellListener;

    public static LoginListeners.FaceListener faceListener;

    public static LoginListeners.ModifyPasswordListener modifyPasswordListener;

    public static LoginListeners.ModifyEmailListener modifyEmailListener;

    public static LoginListeners.WhatsAppListener whatsAppListener;

    public static LoginListeners.CancelAccFinishListener cancelAccFinishListener;


    public static LoginListeners.LoginInterceptor loginInterceptor;

    /**
     * 登录界面逻辑增强
     */
    public static LoginListeners.LoginBaseActivityDelegate loginBaseActivityDelegate;

    public static LoginListeners.ExtraInfoListener extraInfoListener;

    public static LoginListeners.GetParamsListener getParamsListener;


    public static LoginListeners.VerifyCodeListener verifyCodeListener;

    public static LoginListeners.WebViewListener webViewListener;

    public static LoginListeners.CustomStateFragment customStateFragment;

    /**
     * 国际化相关
     */
    public static LoginListeners.GlobalizationListener globalizationListener;

    /**
     * 隐私和安全
     */
    public static LoginListeners.PrivacyListener privacyListener;

    public static LoginListeners.LoadingViewListener loadingViewListener;

    public static LoginListeners.LocationListener locationListener;

    /**
     * 动态因子
     */
    public static LoginListeners.MultiFactorListener multiFactorListener;

    /**
     * 开启权限需要引导弹窗
     */
    public static LoginListeners.GuidePermissionsDelegate guidePermissionsDelegate;

    public static LoginListeners.RefreshTicketInvalidListener refreshTicketInvalidListener;

    //登录回调
    public static ConcurrentLinkedQueue<LoginListeners.LoginListener> loginListeners = new ConcurrentLinkedQueue<>();

    /**
     * Multi-listener queues such as this one allow add, remove and iteration from different
     * threads without external locking. Iteration is weakly consistent, so a listener added during
     * a dispatch may or may not be reached.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginJumpListener> loginJumpListeners = new ConcurrentLinkedQueue<>();

    //登出回调
    public static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> loginOutListeners = new ConcurrentLinkedQueue<>();
    /**
     * Queues keep insertion order, so a caller iterating front to back reaches listeners in the
     * order they were added. Adding the same listener twice stores it twice.
     */
    public static ConcurrentLinkedQueue<LoginListeners.TokenListener> tokenListeners = new ConcurrentLinkedQueue<>();

    /**
     * Initialised eagerly like the other queues, so getBizLoginListeners returns a non-null queue
     * unless the public field is reassigned.
     */
    public static ConcurrentLinkedQueue<LoginListeners.BizLoginListener> bizLoginListeners = new ConcurrentLinkedQueue<>();

    /**
     * Replaces whatever SetCellListener was stored, with no check for null or for an existing
     * value.
     */
    public static void setSetCellListener(LoginListeners.SetCellListener setCellListener) {
        ListenerManager.setCellListener = setCellListener;
    }

    public static LoginListeners.SetCellListener getSetCellListener() {
        return setCellListener;
    }

    public static void setVerifyCodeListener(LoginListeners.VerifyCodeListener verifyCodeListener) {
        ListenerManager.verifyCodeListener = verifyCodeListener;
    }

    public static LoginListeners.VerifyCodeListener getVerifyCodeListener() {
        return verifyCodeListener;
    }

    public static void setWebViewListener(LoginListeners.WebViewListener webViewListener) {
        ListenerManager.webViewListener = webViewListener;
    }

    public static LoginListeners.WebViewListener getWebViewListener() {
        return webViewListener;
    }

    public static void setWhatsAppListener(LoginListeners.WhatsAppListener whatsAppListener) {
        ListenerManager.whatsAppListener = whatsAppListener;
    }

    public static LoginListeners.WhatsAppListener getWhatsAppListener() {
        return whatsAppListener;
    }

    public static void setCustomStateFragment(LoginListeners.CustomStateFragment customStateFragment) {
        ListenerManager.customStateFragment = customStateFragment;
    }

    public static LoginListeners.CustomStateFragment getCustomStateFragment() {
        return customStateFragment;
    }

    public static void setGlobalizationListener(LoginListeners.GlobalizationListener globalizationListener) {
        ListenerManager.globalizationListener = globalizationListener;
    }

    public static LoginListeners.GlobalizationListener getGlobalizationListener() {
        return globalizationListener;
    }

    public static void setMultiFactorListener(LoginListeners.MultiFactorListener multiFactorListener) {
        ListenerManager.multiFactorListener = multiFactorListener;
    }

    public static LoginListeners.MultiFactorListener getMultiFactorListener() {
        return multiFactorListener;
    }

    public static void setFaceListener(LoginListeners.FaceListener faceListener) {
        ListenerManager.faceListener = faceListener;
    }

    public static LoginListeners.FaceListener getFaceListener() {
        return faceListener;
    }

    public static void setRefreshTicketInvalidListener(LoginListeners.RefreshTicketInvalidListener refreshTicketInvalidListener) {
        ListenerManager.refreshTicketInvalidListener = refreshTicketInvalidListener;
    }

    public static LoginListeners.RefreshTicketInvalidListener getRefreshTicketInvalidListener() {
        return refreshTicketInvalidListener;
    }

    public static void setModifyPasswordListener(LoginListeners.ModifyPasswordListener modifyPasswordListener) {
        ListenerManager.modifyPasswordListener = modifyPasswordListener;
    }

    public static LoginListeners.ModifyPasswordListener getModifyPasswordListener() {
        return modifyPasswordListener;
    }

    public static void setPrivacyListener(LoginListeners.PrivacyListener privacyListener) {
        ListenerManager.privacyListener = privacyListener;
    }

    public static LoginListeners.PrivacyListener getPrivacyListener() {
        return privacyListener;
    }

    public static void setModifyEmailListener(LoginListeners.ModifyEmailListener modifyEmailListener) {
        ListenerManager.modifyEmailListener = modifyEmailListener;
    }

    public static LoginListeners.ModifyEmailListener getModifyEmailListener() {
        return modifyEmailListener;
    }

    public static void setCancelAccFinishListener(LoginListeners.CancelAccFinishListener cancelAccFinishListener) {
        ListenerManager.cancelAccFinishListener = cancelAccFinishListener;
    }

    public static LoginListeners.CancelAccFinishListener getCancelAccFinishListener() {
        return cancelAccFinishListener;
    }

    /**
     * Removes one entry matched by equals, so if the listener was added twice one copy stays.
     * Removing a listener that is absent, or null, changes nothing.
     */
    public static void removeLoginListener(LoginListeners.LoginListener listener) {
        loginListeners.remove(listener);
    }

    public static void removeLoginJumpListener(LoginListeners.LoginJumpListener listener) {
        loginJumpListeners.remove(listener);
    }

    public static void removeLoginOutListener(LoginListeners.LoginOutListener listener) {
        loginOutListeners.remove(listener);
    }

    /**
     * Removal affects iterations that start afterwards; a dispatch already walking the queue may
     * still reach the removed listener.
     */
    public static void removeTokenListener(LoginListeners.TokenListener listener) {
        tokenListeners.remove(listener);
    }

    public static void removeBizLoginListener(LoginListeners.BizLoginListener listener) {
        bizLoginListeners.remove(listener);
    }

    /**
     * ConcurrentLinkedQueue rejects null, so passing null here throws NullPointerException instead
     * of registering anything. A listener added twice is reached twice by any loop over the queue.
     */
    public static void addLoginListener(LoginListeners.LoginListener listener){
        loginListeners.add(listener);
    }

    public static void addLoginJumpListener(LoginListeners.LoginJumpListener listener){
        loginJumpListeners.add(listener);
    }

    public static void addLoginOutListener(LoginListeners.LoginOutListener listener){
        loginOutListeners.add(listener);
    }

    public static void addTokenListener(LoginListeners.TokenListener listener) {
        tokenListeners.add(listener);
    }

    public static void addBizLoginListener(LoginListeners.BizLoginListener listener) {
        bizLoginListeners.add(listener);
    }

    /**
     * Returns the live queue, not a copy, so a caller that adds to or clears the result changes
     * the registry for every other reader.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginListener> getLoginListeners() {
        return loginListeners;
    }

    public static ConcurrentLinkedQueue<LoginListeners.BizLoginListener> getBizLoginListeners() {
        return bizLoginListeners;
    }

    public static ConcurrentLinkedQueue<LoginListeners.LoginJumpListener> getLoginJumpListeners() {
        return loginJumpListeners;
    }

    /**
     * Like getLoginListeners, this exposes the live queue; iterating it while another thread calls
     * removeLoginOutListener does not throw ConcurrentModificationException.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> getLoginOutListeners() {
        return loginOutListeners;
    }

    public static ConcurrentLinkedQueue<LoginListeners.TokenListener> getTokenListeners() {
        return tokenListeners;
    }

    /**
     * The parameter name differs from the field, but the effect matches the other setters: the
     * delegate stored here replaces any earlier one.
     */
    public static void setLoginBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate baseActivityDelegate) {
        ListenerManager.loginBaseActivityDelegate = baseActivityDelegate;
    }

    public static LoginListeners.LoginBaseActivityDelegate getLoginBaseActivityDelegate() {
        return loginBaseActivityDelegate;
    }

    public static void setExtraInfoListener(LoginListeners.ExtraInfoListener listener) {
        ListenerManager.extraInfoListener = listener;
    }

    public static LoginListeners.ExtraInfoListener getExtraInfoListener() {
        return extraInfoListener;
    }

    public static void setGetParamsListener(LoginListeners.GetParamsListener getParamsListener) {
        ListenerManager.getParamsListener = getParamsListener;
    }

    public static LoginListeners.GetParamsListener getGetParamsListener() {
        return getParamsListener;
    }

    /**
     * There is room for only one interceptor, so if two callers set it, only the last one stays
     * active.
     */
    public static void setLoginInterceptor(LoginListeners.LoginInterceptor interceptor) {
        ListenerManager.loginInterceptor = interceptor;
    }

    public static LoginListeners.LoginInterceptor getLoginInterceptor() {
        return loginInterceptor;
    }

    public static void setLoadingViewListener(LoginListeners.LoadingViewListener loadingViewListener) {
        ListenerManager.loadingViewListener = loadingViewListener;
    }

    public static LoginListeners.LoadingViewListener getLoadingViewListener() {
        return loadingViewListener;
    }

    public static void setLocationListener(LoginListeners.LocationListener locationListener) {
        ListenerManager.locationListener = locationListener;
    }

    public static LoginListeners.LocationListener getLocationListener() {
        return locationListener;
    }

    /**
     * Same single-slot rule: passing null clears the delegate, and getGuidePermissionsDelegate
     * then returns null.
     */
    public static void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate parentDelegate) {
        ListenerManager.guidePermissionsDelegate = parentDelegate;
    }

    public static LoginListeners.GuidePermissionsDelegate getGuidePermissionsDelegate() {
        return guidePermissionsDelegate;
    }
}

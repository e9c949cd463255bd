/*
 * Holds process-wide login UI and behaviour settings as static fields, read and written through
 * static getters and setters with no instance ever needed. Values set by the host app stay until
 * changed, and every reader sees the latest write. Most setters only store their argument. The
 * exceptions are setAutoLoginEnabled, which may also write to the LoginStore singleton, and
 * getTextAdapter, which recreates a missing adapter and binds it to the caller's messenger. Lists
 * and the custom params map are kept by reference, so later changes by their owners show through
 * the getters.
 */
package com.didi.unifylogin.api;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.store.LoginStore;

import java.util.List;

public class LoginPreferredConfig {

    /**
     * Constants for the buttonType field, from 0 to 4; setButtonType accepts any int and checks
     * nothing against this set.
     */
    public static final int GRAY_BUTTON = 0;

    public static final int ORANGE_BUTTON = 1;

    public static final int ORANGE_GRADUAL_BUTTON = 2;

    public static final int ONE_KEY_PURPLR_BUTTON = 3;

    public static final int ONE_KEY_PINK_BUTTON = 4;

    /**
     * Default theme is the library's OneLoginStyle resource; setThemeStyle and setStyleRes both
     * overwrite this same field.
     */
    public static int themeStyle = R.style.OneLoginStyle;

    /**
     * Left uninitialised, so it starts at 0, which equals GRAY_BUTTON until setButtonType is
     * called.
     */
    public static int buttonType;

    public static boolean enableAgreement = true;

    public static boolean enableSwitchCountry = true;

    public static boolean enableOneKeyLogin = true;

    public static boolean showPrivacy = true;

    public static boolean showSmsLogin = false;

    public static boolean supportWhatsApp = false;

    public static boolean autoLoginEnabled;

    public static boolean forgetPasswordEnabled;

    /**
     * Starts at -1 and changes only through setBizInfo, which also sets bizToken, so the two
     * values are written as a pair.
     */
    public static int bizCode = -1;

    public static String bizToken;

    public static List<String> countryCodes;

    public static boolean protocolChecked;

    /**
     * Starts at -1, not 0, so a reader can tell whether setTipType was ever called, as long as
     * callers never pass -1 themselves.
     */
    public static int tipType = -1;

    public static String customTitle;

    public static String termsUrl;

    /**
     * Stored as the same list reference passed to setLaws, with no copy and no null check; getLaws
     * returns that same reference.
     */
    public static List<ILoginConfigApi.Law> laws;

    public static boolean showBackButton;

    public static boolean showCountryCode = true;

    public static boolean showTitle = true;

    public static boolean thirdPartyLoginEnabled;

    /**
     * A single adapter shared by every screen; setTextAdapter may replace it or set it to null.
     */
    public static LoginTextAdapter textAdapter = new LoginTextAdapter();

    public static void setLaws(List<ILoginConfigApi.Law> laws) {
        LoginPreferredConfig.laws = laws;
    }

    public static int getButtonType() {
        return buttonType;
    }

    public static String getBizToken() {
        return bizToken;
    }

    public static boolean getEnableAgreement() {
        return enableAgreement;
    }

    public static void setShowPrivacy(boolean showPrivacy) {
        LoginPreferredConfig.showPrivacy = showPrivacy;
    }

    public static boolean getEnableSwitchCountry() {
        return enableSwitchCountry;
    }

    public static List<ILoginConfigApi.Law> getLaws() {
        return laws;
    }

    public static void setEnableSwitchCountry(boolean enableSwitchCountry) {
        LoginPreferredConfig.enableSwitchCountry = enableSwitchCountry;
    }

    public static boolean getShowTitle() {
        return showTitle;
    }

    public static boolean getThirdPartyLoginEnabled() {
        return thirdPartyLoginEnabled;
    }

    public static String getCustomTitle() {
        return customTitle;
    }

    public static void setTermsUrl(String termsUrl) {
        LoginPreferredConfig.termsUrl = termsUrl;
    }

    public static boolean getShowCountryCode() {
        return showCountryCode;
    }

    public static boolean getSupportWhatsApp() {
        return supportWhatsApp;
    }

    public static int getBizCode() {
        return bizCode;
    }

    public static void setProtocolChecked(boolean protocolChecked) {
        LoginPreferredConfig.protocolChecked = protocolChecked;
    }

    public static void setButtonType(int type) {
        buttonType = type;
    }

    public static void setCustomTitle(String customTitle) {
        LoginPreferredConfig.customTitle = customTitle;
    }

    public static void setThirdPartyLoginEnabled(boolean thirdPartyLoginEnabled) {
        LoginPreferredConfig.thirdPartyLoginEnabled = thirdPartyLoginEnabled;
    }

    public static List<String> getCountryCodes() {
        return countryCodes;
    }

    public static int getTipType() {
        return tipType;
    }

    public static boolean getForgetPasswordEnabled() {
        return forgetPasswordEnabled;
    }

    public static void setThemeStyle(int themeStyle) {
        LoginPreferredConfig.themeStyle = themeStyle;
    }

    public static boolean getProtocolChecked() {
        return protocolChecked;
    }

    public static String getTermsUrl() {
        return termsUrl;
    }

    public static boolean getEnableOneKeyLogin() {
        return enableOneKeyLogin;
    }

    public static void setTextAdapter(LoginTextAdapter textAdapter) {
        LoginPreferredConfig.textAdapter = textAdapter;
    }

    /**
     * Writes token and code together. For example, setBizInfo("abc", 7) makes getBizToken return
     * "abc" and getBizCode return 7.
     */
    public static void setBizInfo(String token, int code) {
        bizToken = token;
        bizCode = code;
    }

    public static boolean getShowPrivacy() {
        return showPrivacy;
    }

    public static void setCountryCodes(List<String> countryCodes) {
        LoginPreferredConfig.countryCodes = countryCodes;
    }

    /**
     * Rebuilds a default adapter if setTextAdapter(null) left the field empty. It then binds the
     * caller's messenger to the one shared adapter, so each call replaces the messenger set by the
     * previous caller.
     */
    public static LoginTextAdapter getTextAdapter(FragmentMessenger fragmentMessenger) {
        if (textAdapter == null) {
            textAdapter = new LoginTextAdapter();
        }

        textAdapter.setMessenger(fragmentMessenger);
        return textAdapter;
    }

    public static void setTipType(int tipType) {
        LoginPreferredConfig.tipType = tipType;
    }

    public static void setShowSmsLogin(boolean showSmsLogin) {
        LoginPreferredConfig.showSmsLogin = showSmsLogin;
    }

    public static boolean getAutoLoginEnabled() {
        return autoLoginEnabled;
    }

    public static int getThemeStyle() {
        return themeStyle;
    }

    public static boolean getShowBackButton() {
        return showBackButton;
    }

    public static void setShowBackButton(boolean showBackButton) {
        LoginPreferredConfig.showBackButton = showBackButton;
    }

    public static boolean getShowSmsLogin() {
        return showSmsLogin;
    }

    public static void setEnableOneKeyLogin(boolean enableOneKeyLogin) {
        LoginPreferredConfig.enableOneKeyLogin = enableOneKeyLogin;
    }

    public static void setSupportWhatsApp(boolean supportWhatsApp) {
        LoginPreferredConfig.supportWhatsApp = supportWhatsApp;
    }

    public static void setShowCountryCode(boolean showCountryCode) {
        LoginPreferredConfig.showCountryCode = showCountryCode;
    }

    /**
     * Passing true updates both this field and the LoginStore singleton. Passing false updates
     * only this field and leaves the stored flag unchanged, so the store cannot be turned off from
     * here.
     */
    public static void setAutoLoginEnabled(boolean autoLoginEnabled) {
        LoginPreferredConfig.autoLoginEnabled = autoLoginEnabled;
        if (getAutoLoginEnabled()) {
            LoginStore.getInstance().setAutoLoginEnabled(true);
        }
    }

    public static void setForgetPasswordEnabled(boolean forgetPasswordEnabled) {
        LoginPreferredConfig.forgetPasswordEnabled = forgetPasswordEnabled;
    }

    public static void setShowTitle(boolean showTitle) {
        LoginPreferredConfig.showTitle = showTitle;
    }

    public static void setEnableAgreement(boolean enableAgreement) {
        LoginPreferredConfig.enableAgreement = enableAgreement;
    }

    /**
     * These flags and settings have no default values, so they start at false, 0 or null until
     * their setters run; none of them has a getter in this class.
     */
    public static boolean accountLoginEnabled;

    public static boolean passwordLoginEnabled;

    public static boolean guestLoginEnabled;

    public static int maxRetryCount;

    public static String preferredLoginMethod;

    public static boolean loginAutoFillEnabled;

    public static boolean fingerprintEnabled;

    public static List<String> permissions;

    public static boolean debugEnabled;

    /**
     * Starts as an empty HashMap, so setCustomParam works without any setup. The map is public and
     * mutable, and other code can change it directly.
     */
    public static java.util.Map<String, Integer> customParams = new java.util.HashMap<>();

    /**
     * Does the same as setThemeStyle; whichever of the two runs last decides the theme.
     */
    public static void setStyleRes(int styleRes) {
        themeStyle = styleRes;
    }

    public static void setAccountLoginEnabled(boolean enable) {
        accountLoginEnabled = enable;
    }

    public static void setPasswordLoginEnabled(boolean enable) {
        passwordLoginEnabled = enable;
    }

    public static void setGuestLoginEnabled(boolean enable) {
        guestLoginEnabled = enable;
    }

    public static void setMaxRetryCount(int retryCount) {
        maxRetryCount = retryCount;
    }

    public static void setPreferredLoginMethod(String method) {
        preferredLoginMethod = method;
    }

    public static void setLoginAutoFillEnabled(boolean enable) {
        loginAutoFillEnabled = enable;
    }

    public static void setFingerprintEnabled(boolean enable) {
        fingerprintEnabled = enable;
    }

    public static void setPermissions(List<String> permissions) {
        LoginPreferredConfig.permissions = permissions;
    }

    public static void setDebugEnabled(boolean enable) {
        debugEnabled = enable;
    }

    /**
     * The int value is boxed into an Integer. Putting the same key twice keeps only the last
     * value, so setCustomParam("a", 1) then setCustomParam("a", 2) leaves a mapped to 2.
     */
    public static void setCustomParam(String key, int value) {
        customParams.put(key, value);
    }
}

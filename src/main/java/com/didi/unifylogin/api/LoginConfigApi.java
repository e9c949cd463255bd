/*
 * Applies the host app's configuration to the login SDK by passing each setting to static setters
 * elsewhere. UI and feature switches go to LoginPreferredConfig, host and URL values to
 * LoginNetConstants, delegates to ListenerManager, and tracking parameters to LoginOmegaUtil. The
 * class has no fields of its own, so every setting lands in those shared holders. setButtonStyle
 * converts the deprecated numeric button codes into a style resource and applies it through
 * setStyleRes, and a few setters drop null or empty input instead of forwarding it.
 */
package com.didi.unifylogin.api;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.util.TextUtil;
import com.didi.unifylogin.base.net.LoginNetConstants;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginOmegaUtil;

import java.util.List;
import java.util.Map;

import t00.ServiceProvider;

/**
 * for Config
 */
@ServiceProvider(ILoginConfigApi.class)
public class LoginConfigApi implements ILoginConfigApi {

    /**
     * Numeric codes read by setButtonStyle; each one selects a style resource there.
     */
    public static final int GRAY_BUTTON = 0;
    public static final int ORANGE_BUTTON = 1;
    public static final int ORANGE_GRADUAL_BUTTON = 2;
    public static final int ONE_KEY_PURPLR_BUTTON = 3;
    public static final int ONE_KEY_PINK_BUTTON = 4;

    /**
     * Static and not part of ILoginConfigApi, so it is called on this class directly rather than
     * through the interface.
     */
    public static void setTextAdapter(LoginTextAdapter textAdapter) {
        LoginPreferredConfig.setTextAdapter(textAdapter);
    }

    @Override
    public void setStyleRes(int styleRes) {
        LoginPreferredConfig.setStyleRes(styleRes);
    }

    @Override
    public void setAccountLoginEnabled(boolean enable) {
        LoginPreferredConfig.setAccountLoginEnabled(enable);
    }

    @Override
    public void setPasswordLoginEnabled(boolean enable) {
        LoginPreferredConfig.setPasswordLoginEnabled(enable);
    }

    @Override
    public void setGuestLoginEnabled(boolean enable) {
        LoginPreferredConfig.setGuestLoginEnabled(enable);
    }

    @Override
    public void setNetBaseUrl(String NetBaseUrl) {
        // Base URL, host (setNetHost) and custom URL (setNetCustomUrl) are separate
        // LoginNetConstants values, each written by its own method.
        LoginNetConstants.setNetBaseUrl(NetBaseUrl);
    }

    @Override
    public void setOmegaParams(Map<String, Object> omegaParams) {
        // A null map is dropped rather than passed on.
        if (omegaParams != null) {
            LoginOmegaUtil.setOmegaParams(omegaParams);
        }
    }

    @Override
    public void setPreferredLoginMethod(String preferredLoginMethod) {
        // Values that TextUtil.isEmpty rejects are not forwarded.
        if (!TextUtil.isEmpty(preferredLoginMethod)) {
            LoginPreferredConfig.setPreferredLoginMethod(preferredLoginMethod);
        }
    }

    @Override
    public void setAutoLoginEnabled(boolean enable) {
        LoginPreferredConfig.setShowTitle(enable);

    }

    @Override
    public void setLoginAutoFillEnabled(boolean enable) {
        LoginPreferredConfig.setLoginAutoFillEnabled(enable);
    }

    @Override
    public void setButtonStyle(int buttonStyle) {
        // Negative codes do nothing. Known codes map one to one to a style, and any other value of
        // zero or more falls through to OneLoginStyle. For example, 2 selects
        // LoginStyleGeradualOrange, 9 selects OneLoginStyle, and -1 changes nothing.
        if (buttonStyle > -1) {
            switch (buttonStyle) {
                case ORANGE_BUTTON:
                    setStyleRes(R.style.LoginStyleOrange);
                    break;
                case ORANGE_GRADUAL_BUTTON:
                    setStyleRes(R.style.LoginStyleGeradualOrange);
                    break;
                case ONE_KEY_PURPLR_BUTTON:
                    setStyleRes(R.style.DOneKeyLoginStyle);
                    break;
                case ONE_KEY_PINK_BUTTON:
                    setStyleRes(R.style.POneKeyLoginStyle);
                    break;
                case GRAY_BUTTON:
                default:
                    // GRAY_BUTTON shares the default branch, so 0 and unrecognised codes give the
                    // same style.
                    setStyleRes(R.style.OneLoginStyle);
                    break;
            }
        }
    }

    @Override
    public void setLaws(List<Law> laws) {
        LoginPreferredConfig.setLaws(laws);
    }


    @Override
    public void setLoginBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate delegate) {
        // Delegates are kept in ListenerManager rather than LoginPreferredConfig, alongside the
        // listeners set through the other APIs.
        ListenerManager.setLoginBaseActivityDelegate(delegate);
    }

    @Override
    public void setFingerprintEnabled(boolean enable) {
        LoginPreferredConfig.setFingerprintEnabled(enable);
    }

    @Override
    public void setNetHost(String host) {
        LoginNetConstants.setNetHost(host);
    }

    @Override
    public void setForgetPasswordEnabled(boolean enable) {
        LoginPreferredConfig.setForgetPasswordEnabled(enable);
    }

    @Override
    public void setMaxRetryCount(int retryCount) {
        LoginPreferredConfig.setMaxRetryCount(retryCount);
    }


    @Override
    public void setCustomTitle(String title) {
        LoginPreferredConfig.setCustomTitle(title);
    }

    @Override
    public void setPermissions(List<String> permissions) {
        LoginPreferredConfig.setPermissions(permissions);
    }

    @Override
    public void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate delegate) {
        ListenerManager.setGuidePermissionsDelegate(delegate);
    }

    @Override
    public void setEnableSwitchCountry(boolean enable) {
        LoginPreferredConfig.setEnableSwitchCountry(enable);
    }

    @Override
    public void setOneKeyEnabled(boolean enable) {
        // The one-key switch is stored under LoginPreferredConfig's one-key login flag.
        LoginPreferredConfig.setEnableOneKeyLogin(enable);
    }

    @Override
    public void setShowCountryCode(boolean enable) {
        LoginPreferredConfig.setShowCountryCode(enable);
    }

    @Override
    public void setSocialLoginEnabled(boolean enable) {
        // Social login is stored as the WhatsApp support flag in LoginPreferredConfig.
        LoginPreferredConfig.setSupportWhatsApp(enable);
    }

    @Override
    public void setNetCustomUrl(String host) {
        LoginNetConstants.setNetCustomUrl(host);
    }

    @Override
    public void setDebugEnabled(boolean enable) {
        LoginPreferredConfig.setDebugEnabled(enable);
    }

    @Override
    public void setCustomParam(String key, int value) {
        // Custom params take only int values, keyed by string.
        LoginPreferredConfig.setCustomParam(key, value);
    }

    @Override
    public void setTermsRequired(boolean enable) {
        // Requiring terms is stored as the agreement flag in LoginPreferredConfig.
        LoginPreferredConfig.setEnableAgreement(enable);
    }
}

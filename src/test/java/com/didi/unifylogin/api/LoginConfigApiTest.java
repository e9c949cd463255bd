package com.didi.unifylogin.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.foundation.passport.LoginInitializer;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginConfigApiTest {

    @Test
    public void configWritesPreferredConfig() {
        ILoginConfigApi config = OneLoginFacade.getConfig();
        config.setGuestLoginEnabled(true);
        config.setPasswordLoginEnabled(true);
        config.setTermsRequired(false);
        config.setButtonStyle(LoginConfigApi.ORANGE_BUTTON);
        assertTrue(LoginPreferredConfig.guestLoginEnabled);
        assertTrue(LoginPreferredConfig.passwordLoginEnabled);
        // neither writes another login flag
        assertFalse(LoginPreferredConfig.getAutoLoginEnabled());
        assertFalse(LoginPreferredConfig.getProtocolChecked());
        assertEquals(false, LoginPreferredConfig.getEnableAgreement());
        assertEquals(R.style.LoginStyleOrange, LoginPreferredConfig.getThemeStyle());

        // the retry limit and the one-key flag are stored as themselves
        int tipType = LoginPreferredConfig.getTipType();
        boolean showSms = LoginPreferredConfig.getShowSmsLogin();
        config.setMaxRetryCount(3);
        config.setOneKeyEnabled(false);
        assertEquals(3, LoginPreferredConfig.maxRetryCount);
        assertFalse(LoginPreferredConfig.getEnableOneKeyLogin());
        assertEquals(tipType, LoginPreferredConfig.getTipType());
        assertEquals(showSms, LoginPreferredConfig.getShowSmsLogin());
        config.setOneKeyEnabled(true);

        // A negative style leaves the theme; an unknown one falls back to the default.
        config.setButtonStyle(-1);
        assertEquals(R.style.LoginStyleOrange, LoginPreferredConfig.getThemeStyle());
        config.setButtonStyle(7);
        assertEquals(R.style.OneLoginStyle, LoginPreferredConfig.getThemeStyle());
    }

    @Test
    public void clearLoginListenersDropsTheRegisteredListeners() {
        LoginListeners.LoginListener listener = new LoginListeners.LoginListener() {
            @Override
            public void onSuccess(Activity activity, String token) {
            }

            @Override
            public void onCancel() {
            }
        };
        List<LoginListeners.LoginListener> appListeners = new ArrayList<>(ListenerManager.loginListeners);
        OneLoginFacade.getFunction().addLoginListener(listener);
        OneLoginFacade.getFunction().clearLoginListeners();
        assertFalse(ListenerManager.loginListeners.contains(listener));
        ListenerManager.loginListeners.addAll(appListeners);
    }

    @Test
    public void startSetsLawsAndBlankLawIsDropped() {
        LoginInitializer.init(RuntimeEnvironment.getApplication());
        assertEquals(2, LoginPreferredConfig.getLaws().size());
        assertNull(ILoginConfigApi.Law.create("", 0, "https://x"));

        List<ILoginConfigApi.Law> laws = Collections.singletonList(ILoginConfigApi.Law.create("a", 1, "https://a"));
        passport.login.LoginLaws.updateLaws(laws);
        assertSame(laws, LoginPreferredConfig.getLaws());
    }
}

/*
 * Stores privacy acceptance and the launcher start page in two private SharedPreferences files,
 * reached through a lazily created singleton. Acceptance is read from the legacy file first and
 * falls back to the second file, but writes go only to the legacy file. The start page lives in
 * the second file and is limited to four constants at compile time.
 */
package com.peltelin.driver.other.privacy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.IntDef;

import com.peltelin.driver.app.HHDriverApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PrivacyPreferences {

    public static PrivacyPreferences instance;

    public final SharedPreferences legacyPrefs;
    public final SharedPreferences prefsV2;

    public static final String PRIVACY_PREFS_NAME = "privacy_permis";
    public static final String PRIVACY_HANDLED_KEY = "privacy_permis_handled";
    public static final String PRIVACY_PREFS_V2_NAME = "privacy_permis_v2";
    public static final String LOCAL_SIGN_FLAG_KEY = "local_protocol_sign_local_flag";

    public static final String LAUNCHER_PAGE_KEY = "launcher_setup_page";
    public static final int LAUNCHER_SETUP_PAGE_PRIVACY_DIALOG = 1;
    public static final int LAUNCHER_SETUP_PAGE_LOGIN = 2; // 登录页
    public static final int LAUNCHER_SETUP_PAGE_BROWSE = 3; // 机浏
    public static final int LAUNCHER_SETUP_PAGE_HOME = 4; //司机主页

    public static synchronized PrivacyPreferences getInstance() {
        if (instance == null) {
            instance = new PrivacyPreferences();
        }
        return instance;
    }

    public PrivacyPreferences() {
        final HHDriverApplication application = HHDriverApplication.getInstance();
        this.legacyPrefs = application.getSharedPreferences(PRIVACY_PREFS_NAME, Context.MODE_PRIVATE);
        this.prefsV2 = application.getSharedPreferences(PRIVACY_PREFS_V2_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The legacy key wins whenever it exists, even when it is false; the second file's local sign
     * flag is used only if the legacy key was never written, and it defaults to false. For
     * example, with the legacy key absent and the sign flag true the result is true, but after
     * setPrivacyHandled(false) it is false.
     */
    public boolean isPrivacyHandled() {
        if (this.legacyPrefs.contains(PRIVACY_HANDLED_KEY))
            return this.legacyPrefs.getBoolean(PRIVACY_HANDLED_KEY, false);
        else
            return this.prefsV2.getBoolean(LOCAL_SIGN_FLAG_KEY, false);
    }

    /**
     * commit writes synchronously, so a read right after returns the new value; from then on the
     * legacy key exists and the second file's flag is no longer consulted.
     */
    @SuppressLint("ApplySharedPref")
    public void setPrivacyHandled(boolean handled) {
        this.legacyPrefs.edit()
                .putBoolean(PRIVACY_HANDLED_KEY, handled)
                .commit();
    }

    @SuppressLint("ApplySharedPref")
    public void setLauncherSetupPage(@LauncherPage int page) {
        this.prefsV2.edit()
                .putInt(LAUNCHER_PAGE_KEY, page)
                .commit();
    }

    public @LauncherPage
    int getLauncherSetupPage() {
        // Returns the privacy dialog page (1) while no page has been stored.
        return this.prefsV2.getInt(LAUNCHER_PAGE_KEY, LAUNCHER_SETUP_PAGE_PRIVACY_DIALOG);
    }

    /**
     * Source retention means only lint checks the allowed values; at run time any int can be
     * stored and read back.
     */
    @IntDef({LAUNCHER_SETUP_PAGE_PRIVACY_DIALOG, LAUNCHER_SETUP_PAGE_LOGIN,
            LAUNCHER_SETUP_PAGE_BROWSE, LAUNCHER_SETUP_PAGE_HOME})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LauncherPage {
    }
}

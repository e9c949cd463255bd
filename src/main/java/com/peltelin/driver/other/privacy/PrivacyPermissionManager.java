/*
 * Wraps the privacy preferences in a lazily created singleton. It reports whether the user
 * accepted the privacy terms and decides, per process, whether the privacy gate counts as passed.
 */
package com.peltelin.driver.other.privacy;

import android.annotation.SuppressLint;

import com.peltelin.driver.app.HHDriverApplication;

/**
 * privacy handle sp utils
 */
public final class PrivacyPermissionManager {
    public static final String LOG_TAG = "HandlePrivacyPermisSpUtil ->";
    public static PrivacyPermissionManager instance = null;
    public final PrivacyPreferences preferences;

    /**
     * Synchronized so that concurrent first calls create only one instance; the constructor is
     * public, so other instances can still be made directly.
     */
    public static synchronized PrivacyPermissionManager getInstance() {
        if (instance == null) {
            instance = new PrivacyPermissionManager();
        }
        return instance;
    }

    public PrivacyPermissionManager() {
        this.preferences = PrivacyPreferences.getInstance();
    }

    public boolean isPrivacyAccepted() {
        return this.preferences.isPrivacyHandled();
    }

    public void setPrivacyAccepted(boolean accepted) {
        this.preferences.setPrivacyHandled(accepted);
    }


    @SuppressLint("LongLogTag")
    public void logMessage(String message) {
    }

    /**
     * In the main process this returns the stored acceptance flag; in any other process it returns
     * true without reading storage.
     */
    public boolean needsPrivacyCheck() {
        // 仅在主进程执行隐私检查需要
        return HHDriverApplication.getInstance().isMainProcess()
                ? getInstance().isPrivacyAccepted() : true;
    }
}

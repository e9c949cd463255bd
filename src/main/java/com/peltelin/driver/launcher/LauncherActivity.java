package com.peltelin.driver.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.didi.sdk.business.api.PageJumpService;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.other.privacy.PrivacyPreferences;

import spi.ServiceFinder;

/**
 * Where the splash goes on: opens the home screen, then the page a link asked for, if the app's
 * router knows it.
 */
public class LauncherActivity extends Activity {

    /**
     * Opens the page of an intent's link through the registered PageJumpService; true when it was
     * routed.
     */
    public static boolean handleIntent(Context context, Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null) {
            return false;
        }
        PageJumpService jump = ServiceFinder.find(PageJumpService.class).get();
        if (jump == null || !jump.canRoute(uri)) {
            return false;
        }
        jump.routeScheme(uri);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrivacyPreferences.getInstance().setLauncherSetupPage(PrivacyPreferences.LAUNCHER_SETUP_PAGE_HOME);
        startActivity(new Intent(this, MainActivity.class));
        handleIntent(this, getIntent());
        finish();
    }
}

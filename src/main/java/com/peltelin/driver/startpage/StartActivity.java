package com.peltelin.driver.startpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.business.api.ActivityApi;
import com.didi.sdk.business.view.dialog.KfDialog;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.other.privacy.PrivacyPermissionManager;
import com.peltelin.driver.other.privacy.PrivacyPreferences;
import com.peltelin.driver.other.privacy.PrivacyWebActivity;
import com.peltelin.driver.ui.AgreementDialog;
import com.peltelin.driver.ui.AgreementLinkListener;
import com.peltelin.driver.ui.PrivacyProtocolRejectedHomeActivity;

import spi.ServiceFinder;

/**
 * The launcher (MAIN/LAUNCHER). Asks for privacy consent once; with it, goes on through the splash
 * to the launcher page, without it to the privacy-rejected page.
 */
public class StartActivity extends Activity {

    public AgreementDialog privacyDialog;

    /**
     * Handles an intent meant for the start page; true when it was consumed here.
     */
    public static boolean handleIntent(Context context, Intent intent) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PrivacyPermissionManager.getInstance().isPrivacyAccepted()) {
            startSplash();
            return;
        }
        PrivacyPreferences.getInstance().setLauncherSetupPage(PrivacyPreferences.LAUNCHER_SETUP_PAGE_PRIVACY_DIALOG);
        showPrivacyDialog();
    }

    public void showPrivacyDialog() {
        AgreementDialog.Content content = new AgreementDialog.Content();
        content.title = getString(R.string.hh_privacy_title);
        content.content = getString(R.string.hh_privacy_content);
        content.linkText = getString(R.string.hh_privacy_link);
        content.privacyLinkText = getString(R.string.hh_privacy_policy_link);
        content.agreeBtnText = getString(R.string.hh_privacy_agree);
        content.disagreeBtnText = getString(R.string.hh_privacy_disagree);
        privacyDialog = new AgreementDialog(this);
        privacyDialog.setContent(content);
        privacyDialog.setLinkListener(new AgreementLinkListener() {
            @Override
            public void onLinkClick() {
                PrivacyWebActivity.start(StartActivity.this, content.linkText, getString(R.string.PRIVACY_PROTOCOL_URL));
            }

            @Override
            public void onPrivacyLinkClick() {
                PrivacyWebActivity.start(StartActivity.this, content.privacyLinkText,
                        getString(R.string.PRIVACY_POLICY_PROTOCOL_URL));
            }
        });
        privacyDialog.setButtonListener(new KfDialog.ButtonListener() {
            @Override
            public void onConfirm() {
                privacyDialog.dismiss();
                PrivacyPermissionManager.getInstance().setPrivacyAccepted(true);
                HHDriverApplication.getInstance().initAfterPrivacyAccepted();
                startSplash();
            }

            @Override
            public void cancel() {
                privacyDialog.dismiss();
                PrivacyPreferences.getInstance().setLauncherSetupPage(PrivacyPreferences.LAUNCHER_SETUP_PAGE_BROWSE);
                PrivacyProtocolRejectedHomeActivity.start(StartActivity.this);
                finish();
            }
        });
        privacyDialog.show();
    }

    /**
     * The splash (SplashActivity.start through the registered ActivityApi), which goes on to the
     * launcher page.
     */
    public void startSplash() {
        ActivityApi activities = ServiceFinder.find(ActivityApi.class).get();
        if (activities != null) {
            activities.startSplashActivity(this, new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}

package com.peltelin.driver.other.privacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peltelin.driver.R;
import com.peltelin.driver.startpage.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyWebActivityTest {

    @Before
    public void freshPrivacyState() {
        PrivacyPreferences.instance = null;
        PrivacyPermissionManager.instance = null;
    }

    /** The privacy dialog's protocol link opens the privacy page with its title and url. */
    @Test
    public void protocolLinkOpensThePrivacyPage() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.privacyDialog.dialog.findViewById(R.id.agreement_link).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(PrivacyWebActivity.class.getName(), intent.getComponent().getClassName());

        PrivacyWebActivity page = Robolectric.buildActivity(PrivacyWebActivity.class, intent).setup().get();
        assertEquals(start.getString(R.string.hh_privacy_link), page.titleView.getText().toString());
        assertEquals(start.getString(R.string.PRIVACY_PROTOCOL_URL), shadowOf(page.webView).getLastLoadedUrl());
    }
}

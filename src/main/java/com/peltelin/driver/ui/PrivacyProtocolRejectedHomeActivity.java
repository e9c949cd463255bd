package com.peltelin.driver.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.peltelin.driver.R;
import com.peltelin.driver.startpage.StartActivity;

/**
 * Shown when the driver refused the privacy agreement: the app cannot take orders; the button
 * goes back to the start page, which asks for consent again.
 */
public class PrivacyProtocolRejectedHomeActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, PrivacyProtocolRejectedHomeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_activity_privacy_rejected_home);
        findViewById(R.id.privacy_rejected_review).setOnClickListener(v -> {
            startActivity(new Intent(this, StartActivity.class));
            finish();
        });
    }
}

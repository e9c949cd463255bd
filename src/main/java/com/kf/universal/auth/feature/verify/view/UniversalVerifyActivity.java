package com.kf.universal.auth.feature.verify.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.kf.universal.open.callback.VerifyCallback;
import com.kf.universal.open.param.VerifyParam;

/**
 * The identity verification screen: hosts the verify panel for the product line and city in the
 * extras, and finishes with the panel's outcome (RESULT_OK with the channel, or RESULT_CANCELED
 * with the error code).
 */
public class UniversalVerifyActivity extends FragmentActivity {
    public static final String EXTRA_PRODUCT_LINE = "product_line";
    public static final String EXTRA_CITY_ID = "city_id";
    public static final String EXTRA_SUPPORT_CASH = "support_cash";
    public static final String EXTRA_CHANNEL = "channel";
    public static final String EXTRA_CODE = "code";

    public UniversalVerifyView verifyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VerifyParam param = new VerifyParam();
        param.productLine = getIntent().getIntExtra(EXTRA_PRODUCT_LINE, 0);
        param.cityId = getIntent().getIntExtra(EXTRA_CITY_ID, 0);
        param.isSupportCash = getIntent().getBooleanExtra(EXTRA_SUPPORT_CASH, false);
        verifyView = new UniversalVerifyView(this);
        verifyView.setVerifyParam(param);
        verifyView.setVerifyCallback(new VerifyCallback() {
            @Override
            public void onSuccess(int channelId, String message) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_CHANNEL, channelId));
            }

            @Override
            public void onFailure(int channelId, int code) {
                setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_CHANNEL, channelId).putExtra(EXTRA_CODE, code));
            }
        });
        setContentView(verifyView);
        verifyView.init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        verifyView.onActivityResult(requestCode, resultCode);
    }

    @Override
    protected void onDestroy() {
        verifyView.onDestroy();
        super.onDestroy();
    }
}

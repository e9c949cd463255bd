package com.peltelin.driver.home;

import app.update.ui.UpdateFlow;
import android.os.Bundle;

import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;

/**
 * The home screen: hosts {@link HomeView}, which picks the registration page, the V1 or the V2 home.
 */
public class MainActivity extends BaseRawActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_main);
        UpdateFlow.check(this);
    }
}

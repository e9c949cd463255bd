package com.peltelin.driver.base;

import com.didi.sdk.business.view.BaseRawActivity;

/** The app's plain base Activity (the SDK's BaseRawActivity, which tracks the live pages). */
public class RawActivity extends BaseRawActivity {
}

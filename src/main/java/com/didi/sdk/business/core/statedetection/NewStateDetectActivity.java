package com.didi.sdk.business.core.statedetection;

import com.didi.sdk.business.view.BaseRawActivity;

/**
 * The state-detection screen (its view binders live in viewbinder/); ActivityNavigator and
 * PageTrackerBridge recognise it by type.
 */
public class NewStateDetectActivity extends BaseRawActivity {
}

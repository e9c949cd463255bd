package com.didi.sdk.tools.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityChecksTest {

    @Test
    public void finishingOrDestroyedActivityIsInvalid() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        assertTrue(ActivityChecks.isActivityAlive(activity));
        assertFalse(ActivityChecks.isInvalid(activity));

        activity.finish();
        assertTrue(ActivityChecks.isActivityInvalid(activity));
        assertTrue(ActivityChecks.isActivityFinishing(activity));
        assertTrue(ActivityChecks.isInvalid(null));
    }
}

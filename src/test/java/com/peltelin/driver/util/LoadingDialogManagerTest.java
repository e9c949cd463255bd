package com.peltelin.driver.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import dialog.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogManagerTest {

    @Test
    public void timeoutDismissesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialogManager manager = LoadingDialogManager.getInstance();
        manager.showMessageWithTimeout(activity, false, "wait", true, 2);
        LoadingDialog dialog = manager.dialog;
        assertTrue(dialog.isShowing());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        assertNull(manager.dialog);
    }
}

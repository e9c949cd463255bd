package com.didi.sdk.foundation.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SystemPermissionCheckerTest {

    @Test
    public void groupIsGrantedOnlyWhenEveryPermissionIs() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        // No context given: the app context from ContextProvider is used.
        assertTrue(SystemPermissionChecker.hasPermission(null, Manifest.permission.CAMERA));
        assertFalse(SystemPermissionChecker.hasAllPermissions(app,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}));
    }
}

package com.didi.sdk.foundation.tools;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void mainProcessAndNumberFont() {
        assertTrue(AppUtils.isMainProcess(RuntimeEnvironment.getApplication()));
        assertNotNull(AppUtils.getNumberTypeface());
    }
}

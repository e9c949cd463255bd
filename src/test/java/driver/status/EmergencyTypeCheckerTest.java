package driver.status;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;

import emergency.EmergencyChecks;

@RunWith(RobolectricTestRunner.class)
public class EmergencyTypeCheckerTest {

    @Test
    public void theStartRegisteredCheckerCountsOnlyABackgroundedAppWithoutAnOrder() {
        assertFalse(EmergencyChecks.isEmergencyType(false));

        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        Shadows.shadowOf(am).setProcesses(Collections.emptyList());

        assertTrue(EmergencyChecks.isEmergencyType(false));
    }
}

package app.jvmti;

import static org.junit.Assert.assertFalse;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JvmtiManagerTest {

    @Test
    public void initWithoutArm64AbiLeavesJvmtiOffAndReportsNothing() {
        int before = Omega.getTrackedEvents().size();
        JvmtiManager.INSTANCE.initJvmti(RuntimeEnvironment.getApplication());
        assertFalse(JvmtiManager.INSTANCE.getJvmTiEnable());
        List<Event> events = Omega.getTrackedEvents();
        for (Event e : events.subList(before, events.size())) {
            assertFalse(e.getAllAttrs().containsKey("jvmti_state"));
        }
    }
}

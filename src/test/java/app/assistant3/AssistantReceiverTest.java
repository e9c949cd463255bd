package app.assistant3;

import com.didi.sdk.foundation.push.didi.connection.PushStateMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The push-state monitor is registered once and dropped on logout's cancel. */
@RunWith(RobolectricTestRunner.class)
public class AssistantReceiverTest {

    @Test
    public void registerThenCancelTogglesTheMonitor() {
        AssistantReceiver.registerAssistAlarm();
        AssistantReceiver.registerAssistAlarm();
        assertNotNull(AssistantReceiver.monitor);
        assertTrue(PushStateMonitor.isRegistered());
        AssistantReceiver.cancelAlarm();
        assertNull(AssistantReceiver.monitor);
        assertFalse(PushStateMonitor.isRegistered());
    }
}

package app.assistant;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The registered AssistantFactory makes the host assistant, which speaks its text. */
@RunWith(RobolectricTestRunner.class)
public class OrangeProxyFactoryTest {

    @Test
    public void createdAssistantPlaysItsTextOnResume() throws Exception {
        Bundle data = new Bundle();
        data.putString("text", "已为您开始导航");
        Assistant a = OrangeProxyFactory.createAssistant(RuntimeEnvironment.getApplication(), "nav", data);
        assertTrue(a instanceof TtsAssistant);
        assertEquals(TtsAssistant.STATUS_READY, a.getStatus());
        a.onResume();
        long end = System.currentTimeMillis() + 10000;
        while (a.isPlaying() && System.currentTimeMillis() < end) Thread.sleep(20);
        assertFalse(a.isPlaying());
        assertEquals(TtsAssistant.STATUS_READY, a.getStatus());
    }

    @Test
    public void initWithoutTextFails() {
        Assistant a = OrangeProxyFactory.createAssistant(RuntimeEnvironment.getApplication(), "nav", null);
        assertFalse(a.init(new Bundle()));
        a.onResume();
        assertFalse(a.isPlaying());
    }
}

package assistant.event;

import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.net.action.ActionResult;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.assistant2.NaviAssistManager;
import app.login2.MultiTurnFinishEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's EventBus index names real subscribers: VoiceManager ends its session on a multi-turn finish. */
@RunWith(RobolectricTestRunner.class)
public class EventSubscriberIndexTest {

    @Test
    public void indexedSubscribersRegisterAndReceive() {
        EventBus bus = EventBus.builder().addIndex(new EventSubscriberIndex()).build();
        VoiceManager voice = VoiceManager.getInstance();
        bus.register(voice);
        bus.register(new NaviAssistManager(RuntimeEnvironment.getApplication()));
        voice.handleResult(new ActionResult("navi_to_poi", null, null));
        assertTrue(voice.getSessionRound() > 0);

        bus.post(new MultiTurnFinishEvent());
        assertEquals(0, voice.getSessionRound());
        bus.unregister(voice);
    }
}

package app.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.BusinessApiProvider;
import com.didichuxing.map.maprouter.sdk.base.BubbleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BubbleDispatcherTest {

    private final List<String> shown = new ArrayList<>();
    private final BubbleHost.Callback host = new BubbleHost.Callback() {
        @Override
        public void onShowBubble(String message, boolean hasGuide) {
            shown.add(message);
        }

        @Override
        public void onDismissBubble() {
            shown.add("dismissed");
        }
    };

    @Test
    public void textBubbleWinsOverALowerCountdownAndReleaseDismissesIt() {
        BubbleDispatcher dispatcher = new BubbleDispatcher(RuntimeEnvironment.getApplication(), host);
        dispatcher.addBubble(5, 1, "Heavy traffic", "ahead");
        assertEquals("Heavy traffic\nahead", shown.get(0));
        dispatcher.addCountDownBubble(0, "Pick up soon", "page://x");
        assertEquals(1, shown.size());
        dispatcher.release();
        assertEquals("dismissed", shown.get(1));
    }

    @Test
    public void endedCountdownShowsZeroAtOnce() {
        BubbleDispatcher dispatcher = new BubbleDispatcher(RuntimeEnvironment.getApplication(), host);
        long now = BusinessApiProvider.get().getTimeApi().currentTime();
        dispatcher.addCountDownBubble(now - 1, "late", null);
        assertTrue(shown.get(0), shown.get(0).endsWith("late"));
        assertTrue(shown.get(0), shown.get(0).startsWith("{00:00}"));
    }
}

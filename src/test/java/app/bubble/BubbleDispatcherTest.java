package app.bubble;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.business.api.BusinessApiProvider;
import com.didichuxing.map.maprouter.sdk.base.BubbleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
    public void countdownShowsTheSecondsLeftAndZeroOnceEnded() {
        BubbleDispatcher dispatcher = new BubbleDispatcher(RuntimeEnvironment.getApplication(), host);
        long now = BusinessApiProvider.get().getTimeApi().currentTime();
        // The end time is in milliseconds, so 3 s ahead shows 3 seconds
        dispatcher.addCountDownBubble(now + 3000, "soon", null);
        ShadowLooper.idleMainLooper();
        assertEquals("{00:03}soon", shown.get(0));
        dispatcher.release();
        new BubbleDispatcher(RuntimeEnvironment.getApplication(), host).addCountDownBubble(now - 1, "late", null);
        assertEquals("{00:00}late", shown.get(shown.size() - 1));
    }

    @Test
    public void aSecondCountdownWhileOneIsShowingStillCountsOneSecondPerSecond() {
        BubbleDispatcher dispatcher = new BubbleDispatcher(RuntimeEnvironment.getApplication(), host);
        long now = BusinessApiProvider.get().getTimeApi().currentTime();
        dispatcher.addCountDownBubble(now + 10000, "first", null);
        ShadowLooper.idleMainLooper();
        dispatcher.addCountDownBubble(now + 10000, "second", null);
        ShadowLooper.idleMainLooper();
        assertEquals("{00:10}second", shown.get(shown.size() - 1));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("{00:09}second", shown.get(shown.size() - 1));
        dispatcher.release();
    }
}

package app.guide.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.ui.CaptureHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GuideViewTest {

    private static CaptureHostActivity open(Class<?> view) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureHostActivity.class)
                .putExtra(CaptureHostActivity.EXTRA_VIEW, view.getName());
        return Robolectric.buildActivity(CaptureHostActivity.class, intent).setup().get();
    }

    @Test
    public void verticalGuideStartsCaptureOnceWithinThreeSecondsAndCloses() {
        CaptureHostActivity host = open(VerticalGuideView.class);
        host.findViewById(R.id.voice).performClick();
        host.findViewById(R.id.start_capture).performClick();
        host.findViewById(R.id.start_capture).performClick();
        host.findViewById(R.id.close).performClick();
        assertEquals(Arrays.asList("voice", "startCapture", "close"), host.events);
        assertTrue(host.isFinishing());
    }

    @Test
    public void horizontalGuideRoutesVoiceAndStart() {
        CaptureHostActivity host = open(HorizontalGuideView.class);
        host.findViewById(R.id.img_title_voice).performClick();
        host.findViewById(R.id.btn_start_shoot).performClick();
        assertEquals(Arrays.asList("voice", "startCapture"), host.events);
    }
}

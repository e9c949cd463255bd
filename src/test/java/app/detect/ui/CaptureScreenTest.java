package app.detect.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.ui.CaptureHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.safety.seat.UploadPreviewFragment;

@RunWith(RobolectricTestRunner.class)
public class CaptureScreenTest {

    private static CaptureHostActivity open(Class<?> view) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureHostActivity.class)
                .putExtra(CaptureHostActivity.EXTRA_VIEW, view.getName());
        return Robolectric.buildActivity(CaptureHostActivity.class, intent).setup().get();
    }

    @Test
    public void verticalCaptureScreenRoutesItsButtonsToTheListener() {
        CaptureHostActivity host = open(VerticalDetectFragment.class);
        VerticalDetectFragment view = (VerticalDetectFragment) host.view;
        view.setTip("Hold still");
        assertEquals("Hold still", ((TextView) host.findViewById(R.id.detect_tip)).getText().toString());

        host.findViewById(R.id.vertical_btn_takephoto).performClick();
        host.findViewById(R.id.btn_volume).performClick();
        host.findViewById(R.id.use_current_pic).performClick();
        host.findViewById(R.id.recapture).performClick();
        host.findViewById(R.id.close).performClick();
        assertEquals(Arrays.asList("capture", "volume", "back", "nextStep", "skip"), host.events);
    }

    @Test
    public void seatCaptureScreenOpensShootRequirePageThatClosesOnTap() {
        CaptureHostActivity host = open(app.safety.seat.DetectFragment.class);
        app.safety.seat.DetectFragment view = (app.safety.seat.DetectFragment) host.view;
        view.setStatusText("Seat photo");
        host.findViewById(com.didichuxing.security.ocr.R.id.shannon_detect_shoot_require).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UploadPreviewFragment page = (UploadPreviewFragment) host.getSupportFragmentManager()
                .findFragmentById(com.didichuxing.security.ocr.R.id.shannon_detection_fragment_container);
        assertNotNull(page);
        assertEquals(1, host.getSupportFragmentManager().getBackStackEntryCount());

        page.getView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, host.getSupportFragmentManager().getBackStackEntryCount());

        host.findViewById(com.didichuxing.security.ocr.R.id.shannon_detect_volume_icon).performClick();
        assertTrue(host.events.contains("volume"));
    }
}

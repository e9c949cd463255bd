package app.camera.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ScanPreviewHelperTest {

    @Test
    @Config(qualifiers = "w400dp-h800dp-mdpi")
    public void framingRectIsCenteredSquareBelowTheTop() {
        ScanPreviewHelper helper = new ScanPreviewHelper(RuntimeEnvironment.getApplication());
        assertEquals(new Rect(55, 80, 345, 370), helper.getFramingRect());
    }

    @Test
    public void closestSizeSkipsBadEntriesAndNoneQualifyingGivesNull() {
        CameraController.CameraSize best = ScanPreviewHelper.findClosestSize(
                "1280x720, oops, 1920x1080", new CameraController.CameraSize(1900, 1000));
        assertEquals(1920, best.width);
        assertNull(ScanPreviewHelper.findClosestSize("10x10", new CameraController.CameraSize(640, 480)));
    }
}

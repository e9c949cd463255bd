package app.navmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navi2.LaneBitmapBuilder;
import app.navi3.DensityScaler;
import app.navi3.TurnIconLoader;
import app.route.LaneConfig;

@RunWith(RobolectricTestRunner.class)
public class MapScaleHelperTest {

    @Test
    public void theStartScalesIconsToTheScreenDensity() {
        // Robolectric's default screen is 160 dpi: the nav scale is 480/160, the base scale 320/160.
        Bitmap icon = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);

        assertEquals(32, MapScaleHelper.scaleBitmapNav(icon).getWidth());
        assertEquals(48, MapScaleHelper.scaleBitmap(icon).getHeight());
        assertEquals(48, DensityScaler.scaleBitmap(icon).getWidth());
    }

    @Test
    public void turnAndLaneIconsComeFromTheAssets() {
        Context app = RuntimeEnvironment.getApplication();
        TurnIconLoader turns = new TurnIconLoader(app);
        Bitmap left = turns.getSmallTurnIcon("2");
        assertNotNull(turns.getLargeTurnIcon("2"));
        assertNotEquals(left.getPixel(0, 0), turns.getSmallTurnIcon("3").getPixel(0, 0));

        // A plain lane, a bus lane to take and an HOV lane: each finds its own image.
        LaneConfig lanes = new LaneConfig();
        lanes.lane = "1a2";
        lanes.newFlag = "0f1";
        lanes.property = "012";
        LaneBitmapBuilder builder = new LaneBitmapBuilder(app);
        assertNotNull(builder.createLaneBitmap(lanes));
        assertEquals(0, builder.getDefaultLaneCount());
    }
}

package app.navmap;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.navi3.DensityScaler;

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
}

package driver.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.didichuxing.omega.sdk.Omega;
import com.didiglobal.watermark.view.WatermarkViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import watermarkprovider.WatermarkConfigProvider;
import watermarksdk.WatermarkSdk;

@RunWith(RobolectricTestRunner.class)
public class WatermarkInitializerTest {

    /** START-32: init hands the SDK the app's provider (platform 2, the watermark API); release takes it back. */
    @Test
    public void initGivesTheSdkTheAppsProviderAndReleaseClearsIt() {
        Application app = RuntimeEnvironment.getApplication();
        WatermarkInitializer.init(app);
        WatermarkConfigProvider provider = WatermarkSdk.getProvider();
        assertEquals(app, provider.getApplication());
        assertEquals(2, provider.getPlatformType());
        assertEquals(WatermarkInitializer.API_URL, provider.getApiUrl());
        assertEquals("String", provider.getContainerName("x"));

        WatermarkInitializer.release();
        assertNull(WatermarkSdk.getProvider());
    }

    /** DIAGNOSTICS-9: with the watermark showing, a new screenshot in the media store is tracked once. */
    @Test
    public void aScreenshotUnderTheWatermarkIsTrackedOnce() {
        Application app = RuntimeEnvironment.getApplication();
        WatermarkInitializer.init(app);
        WatermarkViewManager.isShowing = true;
        Uri shot = Uri.parse("content://media/external/images/media/42");
        app.getContentResolver().notifyChange(shot, null);
        app.getContentResolver().notifyChange(shot, null);
        shadowOf(Looper.getMainLooper()).idle();
        WatermarkViewManager.isShowing = false;
        long tracked = Omega.getTrackedEvents().stream()
                .filter(e -> "tech_watermark_takescreen_en".equals(e.getEventId())).count();
        assertEquals(1, tracked);
        assertTrue(WatermarkSdk.getProvider() != null);
    }
}

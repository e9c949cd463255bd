package driver.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.await;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didiglobal.watermark.view.WatermarkViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import server.AppServer;
import watermarkprovider.WatermarkConfigProvider;
import watermarksdk.WatermarkSdk;

@RunWith(RobolectricTestRunner.class)
public class WatermarkInitializerTest {

    /** Init hands the SDK the app's provider (platform 2, the watermark API); release takes it back. */
    @Test
    public void initGivesTheSdkTheAppsProviderAndReleaseClearsIt() {
        AppServer.useLocal();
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

    /** Init fetches the watermark; while it shows, a new screenshot is tracked once with its short code. */
    @Test
    public void aScreenshotUnderTheWatermarkIsTrackedOnce() throws Exception {
        AppServer.useLocal();
        Application app = RuntimeEnvironment.getApplication();
        // a sign-in in an earlier test left its watermark showing
        WatermarkInitializer.release();
        WatermarkInitializer.init(app);
        Robolectric.buildActivity(Activity.class).setup();
        await(() -> WatermarkViewManager.isShowing);
        String shortCode = WatermarkViewManager.latestResponse.getData().getShortCode();
        Uri shot = Uri.parse("content://media/external/images/media/42");
        app.getContentResolver().notifyChange(shot, null);
        app.getContentResolver().notifyChange(shot, null);
        shadowOf(Looper.getMainLooper()).idle();
        WatermarkInitializer.release();
        assertFalse(WatermarkViewManager.isShowing);
        List<Event> tracked = Omega.getTrackedEvents().stream()
                .filter(e -> "tech_watermark_takescreen_en".equals(e.getEventId())).collect(Collectors.toList());
        assertEquals(1, tracked.size());
        assertTrue(!shortCode.isEmpty());
        assertEquals(shortCode, tracked.get(0).getAllAttrs().get("short_code"));
    }
}

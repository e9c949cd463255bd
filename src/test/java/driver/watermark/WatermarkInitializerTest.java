package driver.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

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
}

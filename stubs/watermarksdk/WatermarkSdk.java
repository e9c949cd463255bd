// Stands in for the watermark SDK's entry (watermarksdk.WatermarkSdk): init keeps the app's config
// provider until release, follows the top activity and watches for screenshots; no watermark is drawn.
package watermarksdk;

import android.app.Application;
import android.provider.MediaStore;

import com.didiglobal.watermark.lifecycle.ScreenShotObserver;
import com.didiglobal.watermark.lifecycle.TopActivityLifecycleManager;

import watermarkprovider.WatermarkConfigProvider;

public final class WatermarkSdk {

    private static volatile WatermarkConfigProvider provider;

    private WatermarkSdk() {
    }

    public static void init(WatermarkConfigProvider configProvider) {
        provider = configProvider;
        Application app = configProvider == null ? null : configProvider.getApplication();
        if (app != null) {
            TopActivityLifecycleManager.register(app);
            app.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, new ScreenShotObserver());
        }
    }

    public static void release() {
        provider = null;
    }

    public static WatermarkConfigProvider getProvider() {
        return provider;
    }
}

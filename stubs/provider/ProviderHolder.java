// Stand-in for the watermark SDK's provider holder (provider.ProviderHolder): the page tracker the
// SDK builds over the app's WatermarkConfigProvider (null before WatermarkSdk.init).
package provider;

import android.app.Activity;

import watermarkprovider.WatermarkConfigProvider;
import watermarksdk.WatermarkSdk;

public final class ProviderHolder {

    public interface PageTracker {
        /** the watermark image address */
        String getUrl();

        /** the page id of a screen */
        String getPageId(Activity activity);

        /** the sampling rate of tracked events; null = track every event */
        Float getSamplingRate();
    }

    private ProviderHolder() {
    }

    public static PageTracker getPageTracker() {
        final WatermarkConfigProvider provider = WatermarkSdk.getProvider();
        if (provider == null) {
            return null;
        }
        return new PageTracker() {
            @Override
            public String getUrl() {
                return provider.getApiUrl();
            }

            @Override
            public String getPageId(Activity activity) {
                return provider.getContainerName(activity);
            }

            @Override
            public Float getSamplingRate() {
                return null;
            }
        };
    }
}

// Stands in for the watermark SDK's config provider (watermarkprovider.WatermarkConfigProvider): what the
// app hands the SDK to ask, on each use, for the driver, city, token and the watermark image URL.
package watermarkprovider;

import android.app.Application;

import java.util.HashMap;

public interface WatermarkConfigProvider {

    Application getApplication();

    int getPlatformType();

    String getCityId();

    String getToken();

    String getAppVersion();

    String getDriverId();

    HashMap<String, Object> getExtraParams();

    String getApiUrl();

    String getApolloKey();

    String getContainerName(Object container);

    String getUserId();
}

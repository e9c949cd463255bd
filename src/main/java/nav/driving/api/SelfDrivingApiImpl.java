/*
 * Registered as the SelfDrivingApi provider; destroySelfDriving logs the call, then asks DriverApi
 * to close self navigation.
 */
package nav.driving.api;

import driver.api.DriverApi;
import navi.Logger;
import selfdriving.SelfDrivingApi;
import spi.ServiceProvider;

@ServiceProvider(SelfDrivingApi.class)
public class SelfDrivingApiImpl implements SelfDrivingApi {
    public static final String TAG = "SelfDrivingAPIImpl";

    @Override
    public void destroySelfDriving() {
        Logger.logInfo(TAG, "destroySelfDriving");
        // Any exception is caught and logged, never rethrown.
        try {
            DriverApi.closeSelfNavi();
        } catch (Exception e) {
            Logger.logError(TAG, "destroySelfDriving ");
        }
    }
}

/*
 * Static entry points that open and close the self-navigation screen, plus a callback type for
 * results.
 */
package driver.api;

import com.didi.nav.driving.sdk.navi.SelfNaviActivity;
import com.sdk.poibase.model.RpcPoiBaseInfo;

public class DriverApi {

    public static final String TAG = "DidiDriverApi";

    /**
     * Callback with two channels: a plain text message and a POI info object.
     */
    public interface Listener {
        void onMessage(String msg);
        void onPoiInfo(RpcPoiBaseInfo info);
    }

    public static void openSelfNavi() {
        SelfNaviActivity.open();
    }

    /**
     * Delegates straight to SelfNaviActivity.close, which ends the open self-navigation screen.
     */
    public static void closeSelfNavi() {
        SelfNaviActivity.close();
    }

}

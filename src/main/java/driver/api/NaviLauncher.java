/*
 * Contract for starting navigation toward a latitude and longitude, with an extra string
 * parameter.
 */
package driver.api;

import android.content.Context;

import annotation.ApiMarker;

@ApiMarker
public interface NaviLauncher {
    void launch(Context context, double lat, double lng, String param);
}

/*
 * Contract returning the current latitude and longitude, each looked up with a Context.
 */
package app.nimble;

import android.content.Context;

public interface Coordinates {

    double getLatitude(Context context);

    double getLongitude(Context context);

}

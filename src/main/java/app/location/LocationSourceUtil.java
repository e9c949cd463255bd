/*
 * Reads source tags that other code stores in a Location's extras bundle, using fixed keys and
 * default values when the tags are missing.
 */
package app.location;

import android.location.Location;
import android.os.Bundle;

public class LocationSourceUtil {

    /**
     * Returns -1 when the location, its extras or the key is missing. The stored byte is widened
     * to an int.
     */
    public static int getLocationSource(Location location){
        if (location == null){
            return -1;
        }
        Bundle bundle = location.getExtras();
        if (bundle == null){
            return -1;
        }
        return bundle.getByte("didi_bt_loc_source",(byte)-1);
    }

    public static final int GPS_SOURCE_DEFAULT = 0;
    public static final int GPS_SOURCE_SIMULATOR_MARKER = 11;
    public static final int GPS_SOURCE_SIMULATOR_REPLAY = 12;


    /**
     * Unlike the other helpers, this needs a non-null location.
     */
    public static int getGpsSource(Location location) {
        if (location.getExtras() == null)
        {
            return GPS_SOURCE_DEFAULT;
        }
        return location.getExtras().getInt("didi_gps_source", GPS_SOURCE_DEFAULT);
    }

    /**
     * True only for the simulator codes 11 and 12. A null location or missing extras gives false.
     */
    public static boolean isSpecialGpsSource(Location location){
        if (location != null && location.getExtras() != null) {
            int source = location.getExtras().getInt("didi_gps_source", GPS_SOURCE_DEFAULT);
            return source == GPS_SOURCE_SIMULATOR_REPLAY
                    || source == GPS_SOURCE_SIMULATOR_MARKER;
        }
        return false;
    }
}

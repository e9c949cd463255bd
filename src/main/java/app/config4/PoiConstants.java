/*
 * Shared keys and integer codes for POI pages: a parameter key, list kinds, business ids, a driver
 * type and a city request code.
 */
package app.config4;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PoiConstants {

    String PARAMS_POI = "params_poi";

    int HISTORY = 0x101;
    int RECOMMEND = 0x102;
    int SEARCH = 0x103;
    int RECOMMEND_INNER = 0x104;

    /**
     * These values repeat RECOMMEND_INNER and RECOMMEND, so a bare number cannot tell the two
     * groups apart.
     */
    int BIZID_QUICK_CAR = 0x104;
    int BIZID_SPECIAL_CAR = 0x102;

    int TYPE_ANDROID_DRIVER = 0x2;
    int REQUEST_CODE_CITY = 0x6;

    @Retention(RetentionPolicy.SOURCE)
    @interface ScopeMarker {
    }
}

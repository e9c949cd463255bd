/*
 * Decides whether it is night at a location from sunrise and sunset hours cached in shared static
 * fields. refreshTimes stamps the current time and calls computeTimes only when isCityChanged sees
 * no cached times or a new city code from DayNightManager. It then tests the hour of day against
 * the cached window. computeTimes takes the date from lastUpdate, adds the configured minute
 * offsets and saves through storeTimes, which also records the city code for the next check.
 */
package sunrise;

import android.content.Context;

import com.didi.map.common.DiSunriseSunset;
import com.didi.map.outer.model.LatLng;

import java.util.Date;

import navi.DayNightConfig;
import navi.NavLog;

public class SunriseCalculator {

    /**
     * Double.MIN_VALUE marks "not yet computed"; isCityChanged forces a computation while either
     * bound still holds it.
     */
    public static double         sunset            = Double.MIN_VALUE;

    public static String         cityCode          = "";

    public static double         sunrise           = Double.MIN_VALUE;

    /**
     * Set at class load and replaced on each refreshTimes call; computeTimes takes its year, month
     * and day from it.
     */
    public static Date           lastUpdate        = new Date();

    public static LatLng         lastLocation      = null;

    public static final int DISTANCE_LIMIT = 50000; // 距离阈值


    public static void initDayNight(Context context){
        com.didi.nav.sdk.common.daynight.DayNightManager.init(context.getApplicationContext());
    }

    public static boolean applyLocation(LatLng location) {
        // With day/night switching disabled, the location is not forwarded and false is returned.
        if (!DayNightConfig.isDayNightChangeEnabled()) return false;

        com.didi.nav.sdk.common.daynight.DayNightManager.updateLocation(location);
        return true;
    }

    public static boolean isFarFrom(LatLng start, LatLng end) {
        if (start == null || end == null) return false;

        return app.nav.GeoUtils.distanceBetween(start, end) > DISTANCE_LIMIT;
    }

    public static double computeSunrise(double latitude,double longitude,int year, int month,int day) {
        return DiSunriseSunset.calcSunrise(latitude,longitude,year,month,day);
    }

    public static double computeSunset(double latitude,double longitude,int year, int month,int day) {
        return DiSunriseSunset.calcSunset(latitude,longitude,year,month, day);
    }

    public static boolean computeTimes(LatLng location) {
        if (!isValidLocation(location)) return false;

        double riseExtra,setExtra;
        riseExtra = 0;
        setExtra = 0;

        // Date's year counts from 1900 and its month is zero-based, hence +1900 and +1.
        double tempSunrise = computeSunrise(location.latitude, location.longitude,
                lastUpdate.getYear()+1900,lastUpdate.getMonth()+1,
                lastUpdate.getDate());

        double tempSunset = computeSunset(location.latitude,location.longitude,
                lastUpdate.getYear()+1900,lastUpdate.getMonth()+1,
                lastUpdate.getDate());

        if(DayNightConfig.isDayNightChangeEnabled()){
            try {
                // Offsets are minutes turned into hours, e.g. "30" gives 0.5; if only the sunset
                // value fails to parse, the sunrise offset already read is still applied.
                riseExtra = Double.valueOf(DayNightConfig.getSunriseExtra()) / 60.0;
                setExtra  = Double.valueOf(DayNightConfig.getSunsetExtra()) / 60.0;
                NavLog.logInfo("daynight", "FromNative--setExtra:"+ setExtra
                        + " riseExtra:" + riseExtra);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        tempSunrise += riseExtra;
        tempSunset  += setExtra;

        storeTimes(tempSunrise, tempSunset, location);
        NavLog.logInfo("daynight", "FromNative sRise : " +  sunrise + " sSunset : " + sunset);
        return true;
    }

    public static boolean refreshTimes(LatLng location) {
        if (!isValidLocation(location)) return false;

        lastUpdate = new Date();
        // Decimal hour of day, e.g. 18:45 becomes 18.75, on the same scale as sunrise and sunset.
        double time = lastUpdate.getHours() + (((double)lastUpdate.getMinutes()) / 60.0);

        if (isCityChanged(location)){
            computeTimes(location);
            lastLocation = location;
        }

        // True means night: with sunrise 6.2 and sunset 18.5, 18.75 gives true and 12.0 gives
        // false; a time equal to either bound also counts as night.
        return !(time > sunrise && time < sunset);
    }


    public static boolean isValidLocation(LatLng location) {
        return location != null && !(location.latitude == -1 && location.longitude == -1);
    }



    public static boolean isCityChanged(LatLng location) {
        if (sunrise == Double.MIN_VALUE || sunset == Double.MIN_VALUE) {
            return true;
        }
        // Compares the code saved by the last storeTimes with the one DayNightManager reports now.
        return !SunriseCalculator.cityCode.equals(com.didi.nav.sdk.common.daynight.DayNightManager.getCityCode());
    }

    public static void storeTimes(double rise, double set, LatLng lastLocation) {
        SunriseCalculator.cityCode = com.didi.nav.sdk.common.daynight.DayNightManager.getCityCode();
        SunriseCalculator.sunrise = rise;
        SunriseCalculator.sunset = set;
        // The parameter shadows the field, so a null argument keeps the previous lastLocation.
        if(lastLocation != null){
            SunriseCalculator.lastLocation = lastLocation;
        }
    }

}

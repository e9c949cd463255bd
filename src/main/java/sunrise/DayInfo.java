/*
 * Plain holder for one day's sunrise and sunset at a place, filled by TwilightCache when loading
 * and printed by toString.
 */
package sunrise;

import com.didi.map.outer.model.LatLng;

public class DayInfo {

    public double     sunrise;
    public double     sunset;
    /**
     * loadDayInfo matches day exactly against its argument; location may be null, in which case
     * saveDayInfo writes no coordinates.
     */
    public String     day;
    public String     cityName;
    public LatLng     location;

    public DayInfo(String day, double sunRise, double sunSet, String cityName, LatLng location) {
        this.day = day;
        this.sunrise = sunRise;
        this.sunset = sunSet;
        this.cityName = cityName;
        this.location = location;
    }

    @Override
    public String toString() {
        return "DayInfo{" +
                "day='" + day + '\'' +
                ", sunRise=" + sunrise +
                ", sunSet=" + sunset +
                ", cityName='" + cityName + '\'' +
                ", location=" + location +
                '}';
    }
}

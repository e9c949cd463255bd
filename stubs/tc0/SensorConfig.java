// Stand-in for the track SDK's (tracklib) sensor-detect config: how many GPS points the detect cache keeps.
package tc0;

public class SensorConfig {
    public static final int SENSOR_DETECT_CACHE_GPS_NUM = 10;
}

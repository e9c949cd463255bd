package xy;

import com.didichuxing.apollo.sdk.Apollo;

/** Apollo switches for each GNSS source that {@link GnssProvider} forwards. */
public class TrackEventToggle {
    public static boolean isGnssEnabled() { return Apollo.getToggle("vdr_gnss_measurement_toggle").allow(); }
    public static boolean isNmeaEnabled() { return Apollo.getToggle("vdr_gnss_nmea_toggle").allow(); }
    public static boolean isGnssStatusEnabled() { return Apollo.getToggle("vdr_gnss_status_toggle").allow(); }
    public static boolean isLostGpsEnabled() { return Apollo.getToggle("vdr_lost_gps_toggle").allow(); }
}

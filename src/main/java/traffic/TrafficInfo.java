package traffic;

/** Where the car was at a moment of the navigation: position and time. */
public class TrafficInfo {
    public final double lat;
    public final double lng;
    public final long time;

    public TrafficInfo(double lat, double lng, long time) {
        this.lat = lat;
        this.lng = lng;
        this.time = time;
    }
}

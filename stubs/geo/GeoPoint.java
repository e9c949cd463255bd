// Stand-in for the POI SDK's geo.GeoPoint: a latitude/longitude pair.
package geo;

public class GeoPoint {
    public double latitude;
    public double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

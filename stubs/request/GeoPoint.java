// Stand-in for the POI SDK's request.GeoPoint: the user's own fix (position, accuracy, provider).
package request;

public class GeoPoint {
    public double latitude;
    public double longtitude;
    public float accuracy;
    public String provider;
}

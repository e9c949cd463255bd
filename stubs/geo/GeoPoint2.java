// Stand-in for the POI SDK's geo point (geo.GeoPoint2); "longtitude" is the SDK's spelling.
package geo;

public class GeoPoint2 {
    public double latitude;
    public double longtitude;
    public double altitude;
    public float accuracy;
    public long time;
    public String provider;
    public float bearing;
    public float speed;
    public String coordinateType;
}

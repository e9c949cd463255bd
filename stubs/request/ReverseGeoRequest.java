// Stand-in for the map SDK's reverse-geocode request (request.ReverseGeoRequest), built by callers.
package request;

public class ReverseGeoRequest {

    /** The device fix to name; type 4 is a WGS84 fix. */
    public static class Location {
        private final double latitude;
        private final double longitude;
        private final float accuracy;
        private final String provider;
        private final int type;

        public Location(double latitude, double longitude, float accuracy, String provider, int type) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracy = accuracy;
            this.provider = provider;
            this.type = type;
        }

        public double getLatitude() { return latitude; }
        public double getLongitude() { return longitude; }
        public float getAccuracy() { return accuracy; }
        public String getProvider() { return provider; }
        public int getType() { return type; }
    }

    private String productId;
    private String accKey;
    private String callerId;
    private Location location;

    public String getProductId() { return productId; }
    public ReverseGeoRequest setProductId(String productId) { this.productId = productId; return this; }
    public String getAccKey() { return accKey; }
    public ReverseGeoRequest setAccKey(String accKey) { this.accKey = accKey; return this; }
    public String getCallerId() { return callerId; }
    public ReverseGeoRequest setCallerId(String callerId) { this.callerId = callerId; return this; }
    public Location getLocation() { return location; }
    public ReverseGeoRequest setLocation(Location location) { this.location = location; return this; }
}

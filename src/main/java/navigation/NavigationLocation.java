/*
 * Mutable location fix record that holds corrected and raw position, heading, speed, accuracy and
 * provider data, plus constants for error types and GPS status. Fields are public and also
 * reachable through getters and some setters, so callers may use either path. Raw coordinates,
 * headings, fix type, satellite count and local time start at -1 until set, while position,
 * velocity and accuracy start at zero. Provider classification is done by case-insensitive
 * substring matching, once as a static helper and once on the instance's own provider.
 */
package navigation;

public class NavigationLocation {

    public static final int ERROR_TYPE_BAD_JSON = 2;
    public static final int ERROR_TYPE_NETWORK = 1;
    public static final int ERROR_TYPE_OK = 0;
    public static final int ERROR_TYPE_UNKNOWN = 404;
    public static final int ERROR_TYPE_WGS84 = 4;
    public static final String GPS_PROVIDER = "gps";
    public static final int GPS_STATUS_AVAILABLE = 3;
    public static final int GPS_STATUS_DENIED = 2;
    public static final int GPS_STATUS_DISABLED = 0;
    public static final int GPS_STATUS_ENABLED = 1;
    public static final int GPS_STATUS_UNAVAILABLE = 4;
    public static final int GPS_STATUS_UNKNOWN = -1;
    public static final String NETWORK_PROVIDER = "network";
    /**
     * Starts at -1, the same starting value as the other heading fields, orgDir, phoneDirection
     * and smoothedDirection.
     */
    public float direction = -1.0F;
    /**
     * Starts as an empty string, so getFlpPoint returns a non-null value until setFlpPoint stores
     * something else.
     */
    public String flpPoint = "";
    public int fixType = -1;
    public boolean isBeiDou = false;
    public double latitude = 0.0D;
    public long localTime = -1L;
    public double longitude = 0.0D;
    /**
     * Raw values are kept apart from latitude and longitude and change only through the
     * setOriginal methods or direct field writes.
     */
    public double orgLat = -1.0D;
    public double orgLng = -1.0D;
    public float orgAcc = -1.0F;
    public float orgDir = -1.0F;
    public float phoneDirection = -1.0F;
    /**
     * Starts empty, so isFromGps and isGpsLocation report false for a new instance.
     */
    public String provider = "";
    public int satellitesNum = -1;
    public float smoothedDirection = -1.0F;
    public String source = "";
    public float velocity = 0.0F;
    /**
     * time starts at 0 while localTime starts at -1; only time has a getter.
     */
    public long time = 0L;
    public float vdrCorrection = -1.0F;
    public int roadState = 0;
    public double altitude = 0.0D;
    public float accuracy = 0.0F;

    /**
     * Lowercases the argument and looks for either substring anywhere, so "GPS" and "fused_vdr"
     * both match and "network" does not; toLowerCase runs on the argument with no null check, so a
     * null argument throws NullPointerException.
     */
    public static boolean isGpsOrVdrProvider(String provider) {
        return (provider.toLowerCase().contains("gps")) || (provider.toLowerCase().contains("vdr"));
    }

    public float getAccuracy() {
        return this.accuracy;
    }

    public float getSmoothedDirection() {
        return this.smoothedDirection;
    }

    public float getOriginalDirection() {
        return this.orgDir;
    }

    public int getSatellitesNum() {
        return this.satellitesNum;
    }

    public int getFixType() {
        return this.fixType;
    }

    public String getSource() {
        return this.source;
    }

    /**
     * Compares six fields with exact ==, so time, provider and the raw values are ignored: two
     * fixes taken at different times at the same spot count as the same.
     */
    public boolean isSamePosition(NavigationLocation other) {
        if (other == null) {
            return false;
        }
        // Because == is used, a NaN in any compared field never matches, while 0.0 and -0.0 are
        // treated as equal.
        return (this.latitude == other.latitude) && (this.longitude == other.longitude) && (this.direction == other.direction) && (this.altitude == other.altitude) && (this.accuracy == other.accuracy) && (this.velocity == other.velocity);
    }

    public String getFlpPoint() {
        return this.flpPoint;
    }

    public float getVdrCorrection() {
        return this.vdrCorrection;
    }

    public String getExtraInfo() {
        return null;
    }

    public String getSecondaryInfo() {
        return null;
    }

    /**
     * Delegates to isFromGps, so both methods give the same answer.
     */
    public boolean isGpsLocation() {
        return isFromGps();
    }

    public double getAltitude() {
        return this.altitude;
    }

    public float getDirection() {
        return this.direction;
    }

    public float getOriginalAccuracy() {
        return this.orgAcc;
    }

    public float getVelocity() {
        return this.velocity;
    }

    public int getRoadState() {
        return this.roadState;
    }

    public double getOriginalLatitude() {
        return this.orgLat;
    }

    public void setOriginalLatitude(double orgLat) {
        this.orgLat = orgLat;
    }

    public long getTime() {
        return this.time;
    }

    public void setVdrCorrection(float vdrCorrection) {
        this.vdrCorrection = vdrCorrection;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setFixType(int fixType) {
        this.fixType = fixType;
    }

    public void setOriginalAccuracy(float orgAcc) {
        this.orgAcc = orgAcc;
    }

    public double getOriginalLongitude() {
        return this.orgLng;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getProvider() {
        return this.provider;
    }

    public void setOriginalDirection(float orgDir) {
        this.orgDir = orgDir;
    }

    /**
     * Longitude comes first: longitude 116.3 and latitude 39.9 give "116.3,39.9".
     */
    public String toLngLatString() {
        return this.longitude + "," + this.latitude;
    }

    public void setFlpPoint(String flpPoint) {
        this.flpPoint = flpPoint;
    }

    public boolean isFromGps() {
        // Providers that StringUtil.isEmpty reports as empty count as non-GPS, and this check runs
        // before any lowercasing.
        if (com.didi.hawaii.utils.StringUtil.isEmpty(this.provider)) {
            return false;
        }
        // Uses the same matching as isGpsOrVdrProvider: "VDR" gives true, "network" gives false.
        return (this.provider.toLowerCase().contains("gps")) || (this.provider.toLowerCase().contains("vdr"));
    }

    public void setOriginalLongitude(double orgLng) {
        this.orgLng = orgLng;
    }

    public void setRoadState(int roadState) {
        this.roadState = roadState;
    }

    public void setSatellitesNum(int satellitesNum) {
        this.satellitesNum = satellitesNum;
    }

    public void setSmoothedDirection(float smoothedDirection) {
        this.smoothedDirection = smoothedDirection;
    }

    @Override
    public String toString() {
        // Values appear by position only, except vdrCorrection, which carries an "nvdrc:" label;
        // altitude, accuracy, the raw values, flpPoint and phoneDirection are left out.
        return "[" + this.longitude + ", " + this.latitude + ", " + this.velocity + ", " + this.time + ", " + this.localTime + ", " + this.provider + ", " + this.direction + ", " + this.smoothedDirection + ", nvdrc:" + this.vdrCorrection + ", " + this.roadState + ", " + this.fixType + ", " + this.source + ", " + this.satellitesNum + ", " + this.isBeiDou + "]";
    }
}

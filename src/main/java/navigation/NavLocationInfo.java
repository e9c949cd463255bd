package navigation;

/**
 * A location as the navigation engine takes it (see MapScaleHelper.fromDidiLocation).
 */
public class NavLocationInfo {
    public double longitude;
    public double latitude;
    public long time;
    public float accuracy;
    public double altitude;
    public float direction;
    public String provider;
    public float velocity;
    public long localTime;
    public String source;
    public boolean isBeiDou;
    public String flpPoint;
    public int satellitesNum;
    public float smoothedDirection;
    public float vdrConfidence;
    public int fixType;
    public int roadState;

    public void setSmoothedDirection(float smoothedDirection) {
        this.smoothedDirection = smoothedDirection;
    }

    public void setVdrConfidence(float vdrConfidence) {
        this.vdrConfidence = vdrConfidence;
    }

    public void setFixType(int fixType) {
        this.fixType = fixType;
    }

    public void setRoadState(int roadState) {
        this.roadState = roadState;
    }
}

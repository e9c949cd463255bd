/*
 * A mutable traffic event on a route. It carries ids, types, shape offsets and ratios, start and
 * end points, speed, pass time and a message. Equality depends on the event id alone.
 */
package traffic.model;

import com.didi.map.outer.model.LatLng;

public class TrafficEvent {
    public int beginShapeOffRatio = 0;
    public int color;
    public int coorEnd;
    public int coorEndShapeOffset;
    public int coorStart;
    public int coorStartShapeOffset;
    /**
     * The start and end points begin at (0,0) rather than null, so they can be read before they
     * are assigned.
     */
    public LatLng endPoint = new LatLng(0.0d, 0.0d);
    public int endShapeOffRatio = 0;
    public int eventId;
    public int eventType;
    public int informType;
    public String msg;
    public float passtime = 0.0f;
    public LatLng startPoint = new LatLng(0.0d, 0.0d);
    public int shapeType;
    public int speed;
    public int status;

    public boolean equals(Object obj) {
        // Two events with the same eventId are equal even when every other field differs.
        if (obj == null || !(obj instanceof TrafficEvent) || ((TrafficEvent) obj).eventId != this.eventId) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "eventId:" + this.eventId + ", eventType:" + this.eventType + ", informType:" + this.informType + ", shapeType:" + this.shapeType + ", speed:" + this.speed + ", coorStart:" + this.coorStart + ", coorEnd:" + this.coorEnd + ", msg:" + this.msg;
    }
}

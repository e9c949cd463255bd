/*
 * Holds one traffic event as public fields with no behavior: message, report time, ids, type,
 * speed, a start and end coordinate index with points, an inform type, a shape kind and the
 * reporter's user id.
 */
package navigation.guide;

import com.didi.map.core.point.GeoPoint;

public class TrafficEvent {

    public static final int EVENT_UNKNOWN = 0;
    public static final int EVENT_GREEN = 1;
    public static final int EVENT_YELLOW = 2;
    public static final int EVENT_RED = 3;
    public static final int EVENT_LIVER_RED = 4;

    /**
     * Nothing in the class checks shapeType or eventType against these constants.
     */
    public static final int SHAPE_POINT = 0;
    public static final int SHAPE_LINE = 1;

    public String msg;
    public long reportTime;
    public int eventId;
    public int eventType;
    public int speed;
    public int coorStart;
    public int coorEnd;
    public GeoPoint startPoint;
    public GeoPoint endPoint;
    public int informType;
    public int shapeType;
    /** 上报者的userId */
    public int reportUserId;
}

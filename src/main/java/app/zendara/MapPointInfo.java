/*
 * Holds one map point with an id, label, position, timestamp and one of the three STATUS_
 * constants. Timestamp and status are final, while id, position and text are public and can change
 * after construction.
 */
package app.zendara;

import com.didi.map.outer.model.LatLng;

public class MapPointInfo {
    public static final int STATUS_HIDDEN = 0;
    public static final int STATUS_VISIBLE = 1;
    public static final int STATUS_HIGHLIGHTED = 2;

    public final long timestamp;
    public long id;
    public LatLng position;
    public String text;

    public final int status;

    /**
     * Arguments come in the order id, text, position, timestamp, status.
     */
    public MapPointInfo(long id, String text, LatLng position, long timestamp, int status) {
        this.id = id;
        this.position = position;
        this.text = text;
        this.timestamp = timestamp;
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public long getTimestamp() {
        return timestamp;
    }
}

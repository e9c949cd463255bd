/*
 * Holds a route waypoint with a validity flag, a bearing and a position index; the fields are
 * public, so the getters and direct field access read the same values.
 */
package app.nav.geo;

import route.Waypoint;

public class RoutePoint {
    public Waypoint point;

    public boolean valid;

    public float bearing;

    public int index;

    public RoutePoint(Waypoint point, boolean valid, float bearing, int index) {
        this.point = point;
        this.valid = valid;
        this.bearing = bearing;
        this.index = index;
    }

    public float getBearing() {
        return bearing;
    }

    public boolean isValid() {
        return valid;
    }

    public int getIndex() {
        return index;
    }

    public Waypoint getPoint() {
        return point;
    }
}

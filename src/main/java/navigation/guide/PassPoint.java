/*
 * Extends Poi with a point index, a coordinate index defaulting to -1 and a location; the copy
 * constructor copies both indexes but not poiLatlng.
 */
package navigation.guide;

import com.didi.map.outer.model.LatLng;

public class PassPoint extends Poi {
    public int coorIndex = -1;
    public int pointIndex;
    public LatLng poiLatlng;

    public PassPoint() {
        super();
    }

    public PassPoint(PassPoint another) {
        super(another);
        pointIndex = another.pointIndex;
        coorIndex = another.coorIndex;
    }
}

/*
 * Plain holder for a marker's map position, angle and string id.
 */
package app.nav.geo;

import com.didi.map.outer.model.LatLng;

public class MarkerInfo {

    public LatLng latLng;

    public float angle;

    public String id;

}

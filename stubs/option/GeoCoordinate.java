// Stand-in for the POI SDK's option.GeoCoordinate: a point and its coordinate system (wgs84/gcj02).
package option;

import com.didi.common.map.model.LatLng;

public class GeoCoordinate {
    public LatLng latLng;
    public String coordinateType;

    public GeoCoordinate(LatLng latLng, String coordinateType) {
        this.latLng = latLng;
        this.coordinateType = coordinateType;
    }
}

// Stand-in for the POI SDK's coordinate (geo.GeoCoordinate): a point and its coordinate type.
package geo;

import com.didi.common.map.model.LatLng;

public class GeoCoordinate {
    public final LatLng latLng;
    public final String coordinateType;

    public GeoCoordinate(LatLng latLng, String coordinateType) {
        this.latLng = latLng;
        this.coordinateType = coordinateType;
    }
}

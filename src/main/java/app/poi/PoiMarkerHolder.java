/*
 * Holds a map host and a replaceable POI marker, and implements the marker event holder callback,
 * whose change notification does nothing here.
 */
package app.poi;

import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;

import es.MapHost;

import app.collision.PoiMarkerEvent;

public class PoiMarkerHolder implements PoiMarkerEvent.Holder {

    public final MapHost mapHost;
    public HpCommonPoiMarker poiMarker;

    public PoiMarkerHolder(MapHost mapHost, HpCommonPoiMarker poiMarker) {
        this.mapHost = mapHost;
        this.poiMarker = poiMarker;
    }

    @Override
    public void onMarkerChanged(PoiMarkerEvent evt) {

    }

}

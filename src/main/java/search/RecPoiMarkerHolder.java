/*
 * Handles clicks on markers in the recommended-POI layer. When the base holder reports a marker
 * change, the click is handled later on the UI thread. It builds a coordinate from the clicked
 * POI, writes that POI into the shared SearchLocationStore as the new destination address, which
 * posts an address-change event, and then moves the map camera to the point.
 */
package search;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.util.UiThreadHandler;
import com.sdk.poibase.model.RpcPoi;

import app.collision.PoiMarkerEvent;
import environment.AppEnvironment;
import option.LocationOption;
import app.poi.PoiMarkerHolder;
import app.zalmerex.MapCameraHelper;
import poisdk.Logger2;

/**
 * 推荐点 POI marker 图层的 Holder
 */

public class RecPoiMarkerHolder extends PoiMarkerHolder {

    public MarkerHost dataSource;
    /**
     * Kept separately from the superclass so the click handler can get the map for the camera
     * move.
     */
    public LocationOption presenter;


    public RecPoiMarkerHolder(LocationOption presenter,
                              HpCommonPoiMarker marker, MarkerHost dataSource) {
        super(presenter, marker);
        this.presenter = presenter;
        this.dataSource = dataSource;
    }

    @Override
    public void onMarkerChanged(PoiMarkerEvent event) {
        super.onMarkerChanged(event);
        // The click is handled only after onMarkerChanged returns, so the store update and the
        // camera move follow the base handling and never run inside it.
        UiThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                handleMarkerClick(event);
            }
        });
    }

    /**
     * 处理推荐点 marker 的点击
     */
    public final void handleMarkerClick(PoiMarkerEvent poiMarkerEvent) {
        LatLng latLng = new LatLng(poiMarkerEvent.getPoi().base_info.lat,
                poiMarkerEvent.getPoi().base_info.lng);
        // The POI goes in with fromFence true, bussType "click_poi" and revertOrigin "frontend".
        // The app language fills the parameter the store saves as the address language. The store
        // posts its event before the camera moves.
        SearchLocationStore.getInstance().updateAddress(poiMarkerEvent.getPoi(), true,
                latLng, AppEnvironment.getInstance().getLanguage(), "click_poi",
                "frontend");
        RpcPoi poi = poiMarkerEvent.getPoi();
        Logger2.info("SearchRDMarkClickListener", "rdmarkeronclick click_rec move to %s",
                (poi == null) ? "no_start" : poi.toString());

        // 移动地图到该点
        MapCameraHelper.moveCamera(presenter.getMap(), latLng, true);
    }

}

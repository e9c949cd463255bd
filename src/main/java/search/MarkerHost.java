package search;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapState;
import com.didi.common.map.model.Padding;
import com.didi.sdk.map.common.base.DestinationAddressListener;
import com.didi.sdk.map.common.base.PoiCallback;
import com.didi.sdk.map.common.base.bubble.BaseBubble;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;
import com.sdk.poibase.model.endInfor.DestinationPointParam;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.zalmerex.MapCameraHelper;
import geo.GeoPoint;
import mapelement.IMapElement;
import pinparam.PinParam;
import poisdk.PoiApi;
import rpc.RpcCallback;

/**
 * The destination pin of a map page, made from its PinParam: moves the map to a point, looks up
 * the point's POI on the POI server and tells the registered callbacks what it found.
 */
public class MarkerHost implements SearchPoiController {

    public final PinParam param;
    private final List<PoiCallback> callbacks = new CopyOnWriteArrayList<>();
    private RpcPoi selectedPoi;
    private RpcPoi sugRecPoi;
    private String source;
    private boolean enabled;
    private boolean pinEnabled = true;
    private boolean started;
    private boolean searching;

    public MarkerHost(PinParam param) {
        this.param = param;
        this.enabled = param.enabled;
    }

    @Override
    public void searchPois(MapState oldCenter, LatLng newCenter, List<GeoPoint> latLngList) {
        if (enabled && pinEnabled) {
            requestPoi(newCenter, null, oldCenter, true, false, null);
        }
    }

    @Override
    public void requestPoi(LatLng latLng, String cityId, MapState map, boolean fromPick, boolean isForward, Float zoom) {
        if (!isLocationValid(latLng)) {
            return;
        }
        DestinationPointParam request = new DestinationPointParam();
        request.productid = param.productId;
        request.accKey = param.accKey;
        request.accessKeyId = param.accessKeyId;
        request.token = param.token;
        request.callerId = param.callerId;
        request.passengerId = param.uid;
        request.requestSourceType = source;
        request.searchTargetAddress = new RpcPoiBaseInfo();
        request.searchTargetAddress.lat = latLng.latitude;
        request.searchTargetAddress.lng = latLng.longitude;
        request.preChooseDestationPoi = sugRecPoi == null ? null : sugRecPoi.base_info;
        searching = true;
        PoiApi.create(param.context, null).requestDestination(request, new RpcCallback<DestinationPointInfo>() {
            @Override
            public void onSuccess(DestinationPointInfo info) {
                searching = false;
                RpcPoi poi = info == null ? null : info.getResultPoi();
                if (poi == null || !poi.isValid()) {
                    failed(latLng, "no poi here");
                    return;
                }
                selectedPoi = poi;
                for (PoiCallback callback : callbacks) {
                    callback.onPoiResult(poi);
                }
            }

            @Override
            public void onFailure(IOException e) {
                searching = false;
                failed(latLng, e == null ? null : e.getMessage());
            }
        });
    }

    private void failed(LatLng latLng, String content) {
        for (PoiCallback callback : callbacks) {
            if (callback instanceof DestinationAddressListener) {
                ((DestinationAddressListener) callback).onFetchAddressFailed(latLng, content);
            }
        }
    }

    /** Bubbles are drawn by the map SDK; the pin itself keeps none. */
    @Override
    public <T extends BaseBubble> T findBubble(Class<T> type, String from) {
        return null;
    }

    @Override
    public void showPoi(RpcPoi info) {
        if (info == null || !info.isValid()) {
            return;
        }
        selectedPoi = info;
        MapCameraHelper.moveCamera(param.map, new LatLng(info.base_info.lat, info.base_info.lng), true);
        for (PoiCallback callback : callbacks) {
            callback.onPoiResult(info);
        }
    }

    @Override
    public boolean isPoiSelected() {
        return selectedPoi != null;
    }

    @Override
    public void clearMarkers() {
        selectedPoi = null;
        sugRecPoi = null;
    }

    @Override
    public void showRecPoi(RpcPoi onStart, String recSource) {
        source = recSource;
        showPoi(onStart);
    }

    @Override
    public void setCallback(PoiCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void removeCallback(PoiCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void stop() {
        started = false;
        searching = false;
    }

    @Override
    public boolean isSearching() {
        return searching;
    }

    @Override
    public boolean isLocationValid(LatLng latLng) {
        return latLng != null && (latLng.latitude != 0 || latLng.longitude != 0)
                && Math.abs(latLng.latitude) <= 90 && Math.abs(latLng.longitude) <= 180;
    }

    @Override
    public void setSource(String specialPoiSource) {
        source = specialPoiSource;
    }

    /** Moves the map to the pin's new point (at zoom when given) and looks up its POI. */
    public void setDestinationLocation(LatLng location, String operation, Padding padding, boolean showLoading,
                                       boolean animate, Float zoom) {
        source = operation;
        if (zoom != null) {
            param.map.moveCamera(new CameraPosition(location, zoom));
        } else {
            MapCameraHelper.moveCamera(param.map, location, animate);
        }
        if (showLoading) {
            for (PoiCallback callback : callbacks) {
                if (callback instanceof DestinationAddressListener) {
                    ((DestinationAddressListener) callback).onDestinationLoading(location, operation);
                }
            }
        }
        requestPoi(location, null, null, false, false, zoom);
    }

    public void setPinEnabled(boolean enabled) {
        pinEnabled = enabled;
    }

    /** The suggested POI the next lookup prefers. */
    public void setSugRecPoi(RpcPoi poi) {
        sugRecPoi = poi;
    }

    public void guideBestView(Padding padding, LatLng centerLatLng, List<IMapElement> elements) {
        MapCameraHelper.moveCamera(param.map, centerLatLng, true);
    }
}

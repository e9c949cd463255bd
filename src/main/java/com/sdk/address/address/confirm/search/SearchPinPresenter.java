/*
 * Connects a map pin host to one listener. initWithParam builds pin parameters from a selection
 * parameter, creates the host and registers this presenter as the host's listener. Each
 * destination event the host raises (drag start, loading, result, failure, change) is then logged
 * and passed on to the listener set through setCallback. The other methods pass map and POI
 * commands straight to the host. initWithParam must run before getBubble, setDestinationLocation,
 * setPinEnabled and destroy, because those use the host without a null check.
 */
package com.sdk.address.address.confirm.search;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.map.common.base.DestinationAddressListener;
import com.didi.sdk.map.common.base.bubble.BaseBubble;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.sdk.address.fastframe.FastFrameListUtils;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.model.RpcPoi;

import app.zalmerex.ZalmeRexUtils;

import userinfo.UserInfo;

import poicore.PoiLog;

import pinparam.PinParam;
import geo.GeoPoint2;

import java.util.List;

import search.MarkerHost;
import search.SearchPoiController;

import mapelement.IMapElement;

public class SearchPinPresenter implements DestinationAddressListener {

    public static final String TAG = "SearchPin";
    public Context context;

    /**
     * Receives each forwarded event; while it is null, before setCallback or after destroy, events
     * are dropped.
     */
    public DestinationAddressListener callback;
    public Map map;
    /**
     * Created in initWithParam and null until then.
     */
    public MarkerHost pinPresenter;
    public PoiSelectParam selectParam;
    /**
     * True from initWithParam until destroy.
     */
    public boolean started = false;

    public SearchPinPresenter(Context context, Map map) {
        this.context = context;
        this.map = map;
    }

    public void setCallback(DestinationAddressListener callback) {
        this.callback = callback;
    }

    @Override
    public void onStartDragging() {
        PoiLog.d(TAG, "onStartDragging");
        if (callback != null) {
            callback.onStartDragging();
        }
    }

    @Override
    public void onDestinationLoading(LatLng location, String operation) {
        PoiLog.d(TAG, "onDestinationLoading: " + location);
        if (callback != null) {
            callback.onDestinationLoading(location, operation);
        }
    }

    @Override
    public void onDestinationAddressResult(CommonAddressResult result) {
        if (callback != null) {
            callback.onDestinationAddressResult(result);
        }
    }

    @Override
    public void onFetchAddressFailed(LatLng latLng, String content) {
        PoiLog.d(TAG, "onFetchAddressFailed");
        if (callback != null) {
            callback.onFetchAddressFailed(latLng, content);
        }
    }

    @Override
    public void onDestinationAddressChanged(CommonAddressResult result) {
        // Base info is logged only when the result, its address and that address's validity check
        // all hold; the forward below runs regardless, even for a null result.
        if (result != null && result.getAddress() != null
                && result.getAddress().isValid()) {
            PoiLog.d(TAG, "onDestinationAddressChanged: " + result.getAddress().base_info);
        }
        if (callback != null) {
            callback.onDestinationAddressChanged(result);
        }
    }

    /**
     * The cast is unchecked, so a wrong type surfaces as a ClassCastException where the caller
     * assigns the result. The lookup uses the same mode key that buildRequestParam gives the pin.
     */
    public <T extends BaseBubble> T getBubble(Class bubbleClazz) {
        return (T) pinPresenter.findBubble(bubbleClazz, "destination_confirm_mode");
    }

    public void setDestinationLocation(LatLng location, boolean isFirst, Float zoom, boolean showLoading, String operation) {

        PoiLog.d(TAG, "setDestinationLocation set loc move to: " + location);
        // Padding is recomputed from the context on every call.
        Padding padding = ZalmeRexUtils.getBubblePadding(context);
        // isFirst is inverted here, so the first placement passes false for that flag and later
        // placements pass true.
        pinPresenter.setDestinationLocation(location, operation, padding, showLoading, !isFirst, zoom);
    }

    public void guideBestView(final Padding padding, final LatLng centerLatLng,
                              final List<IMapElement> iMapElements, String source) {
        // The element count is logged as 0 whenever the list helper reports the list empty.
        PoiLog.d(TAG, "doGuideBestView" + "--source:" + source + "--padding=" + padding
                + "--iMapElements.size=" + (FastFrameListUtils.isEmpty(iMapElements) ? 0 : iMapElements.size()));

        if (pinPresenter != null) {
            pinPresenter.guideBestView(padding, centerLatLng, iMapElements);
        }
    }

    public void setPinOperation(String operation) {
        if (pinPresenter != null) {
            pinPresenter.setSource(operation);
            PoiLog.d(TAG, "setPinOperation op: " + operation);
        }
    }

    public void setSugRecPoi(RpcPoi recRpcPoi) {
        if (pinPresenter != null) {
            pinPresenter.setSugRecPoi(recRpcPoi);
            PoiLog.d(TAG, "setSugRecPoi poi: " + recRpcPoi);
        }
    }

    public void setAbsorbAddress(RpcPoi rpcPoi, String displayName) {
        if (pinPresenter != null) {
            pinPresenter.showRecPoi(rpcPoi, displayName);
            PoiLog.d(TAG, "setAbsorbAddress...: " + rpcPoi);
        }
    }

    /**
     * Answers false rather than throwing while no host exists.
     */
    public boolean isPoiSelected() {
        if (pinPresenter != null) {
            return pinPresenter.isPoiSelected();
        }
        return false;
    }

    /**
     * Answers false for any location while no host exists.
     */
    public boolean isLocationValid(LatLng loc) {
        if (pinPresenter != null) {
            return pinPresenter.isLocationValid(loc);
        }
        return false;
    }

    public void stopPin() {
        if (pinPresenter != null) {
            pinPresenter.stop();
            PoiLog.d(TAG, "stop...");
        }
    }

    public void setPinEnabled(boolean enabled) {
        // No null check, so calling this before initWithParam throws a NullPointerException.
        pinPresenter.setPinEnabled(enabled);
    }

    public void destroy() {
        started = false;
        PoiLog.d(TAG, "destroy");
        // The listener is cleared and the presenter detached before stopPin, so events the host
        // raises while stopping are not forwarded.
        callback = null;
        // Unlike stopPin, this uses the host directly, so destroy before initWithParam throws.
        pinPresenter.removeCallback(this);
        stopPin();
    }

    public void initWithParam(PoiSelectParam selectParam) {
        this.selectParam = selectParam;
        // Each call builds a fresh host from the current selectParam and replaces any earlier one.
        pinPresenter = new MarkerHost(buildRequestParam());
        pinPresenter.setCallback(this);
        started = true;
    }


    /**
     * Requires selectParam to be set. Product, access key and caller ids are always copied. Uid
     * and token are added only when user info exists. Start and end POIs are added only when their
     * pair exists and reports valid. The pin is always built enabled.
     */
    public final PinParam buildRequestParam() {
        PinParam.Builder param = new PinParam.Builder(
                context, map, selectParam.productid, selectParam.accKey,
                "destination_confirm_mode");
        param.setCallerId(selectParam.callerId);
        UserInfo userInfo = selectParam.getUserInfoCallback;
        if (userInfo != null) {
            param.setUid(userInfo.getUid());
            // The token is read through the field again; it is the same object as the local
            // userInfo.
            param.setToken(selectParam.getUserInfoCallback.getToken());
        }
        PoiSelectPointPair startPoiAddressPair = selectParam.startPoiAddressPair;
        if (startPoiAddressPair != null && startPoiAddressPair.isValid()) {
            param.setStartPoi(selectParam.startPoiAddressPair.rpcPoi);
        }
        PoiSelectPointPair endPoiAddressPair = selectParam.endPoiAddressPair;
        if (endPoiAddressPair != null && endPoiAddressPair.isValid()) {
            param.setEndPoi(selectParam.endPoiAddressPair.rpcPoi);
        }
        param.setAccessKeyId(selectParam.accessKeyId);
        param.setEnabled(true);
        return param.build();
    }

    @NonNull
    public final GeoPoint2 convertLocation(DIDILocation loc) {
        GeoPoint2 de = new GeoPoint2();
        de.longtitude = loc.getLongitude();
        de.latitude = loc.getLatitude();
        de.accuracy = loc.getAccuracy();
        de.altitude = loc.getAltitude();
        de.time = loc.getTime();
        de.provider = loc.getProvider();
        de.bearing = loc.getBearing();
        de.speed = loc.getSpeed();
        de.coordinateType = loc.getCoordinateType();
        return de;
    }
}

/*
 * Holds the passenger's departure state in one lazily created shared instance: the latest stations
 * response, recommended start points, start fence, map center point, the current and previous
 * address results, and the map drag count. requestStationsInfo builds a start-info request from
 * the caller's parameters, the stored source type and the stored center point. It clears several
 * fields from the reply and reports success only when errno is 0 and there is at least one start
 * or recommended point. updateStationsInfo, setStartAddress and updateStartAddress build a
 * CommonAddressResult from that data and post an AddressEvent.
 */
package departure;

import android.text.TextUtils;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.ReverseStationsInfo;
import com.sdk.poibase.model.poi.StartInfoParam;

import app.storage.BusinessCache;
import store.ResultCallback;

import poiapi.PoiApi;

import option.GeoCoordinate;
import request.GeoPoint;
import option.PoiListener;
import request.RequestParams;

import app.zalmerex.ZalmeRexUtils;

import utils.CollectionUtils;

import event.AddressEvent;
import event.BaseEvent;

import logging.Logger;

import rpc.RpcCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.didi.sdk.business.api.AppEnvironment;

public class DepartureLocationStore extends BusinessCache {

    public final String tag = DepartureLocationStore.class.getSimpleName();
    /**
     * Declared volatile so the double-checked locking in getInstance never hands out a partly
     * built object to another thread.
     */
    public static volatile DepartureLocationStore instance;
    public PoiListener listener;
    public CommonAddressResult addressResult;
    public CommonAddressResult lastAddressResult;
    public ReverseStationsInfo stationsInfo;
    public LatLng latLng;
    /**
     * Set from the response only when the start fence has a non-empty fenceId; it is copied into
     * every address result built afterwards.
     */
    public FenceInfo fenceInfo = null;// 起点围栏信息

    public static final String ACTION_MODIFY_DEPARTURE_ADDRESS = "com.didi.passenger.ACTION_MODIFY_DEPARTURE_ADDRESS";

    public List<RpcPoi> recPois = new ArrayList<>();
    public String sourceType = "default";
    /**
     * Only written through setMapDragTimes, which also logs the new value; reset does not clear
     * it.
     */
    public int mapDragTimes = 0; // 地图上滑次数
    /**
     * Kept across responses that carry no center and across reset, and sent as orderStartPoint on
     * the next request.
     */
    public RpcPoi centerPoi = null;//地图中心点

    public static final int FILTER_REC_START = 2;//起点
    public static final String REQUEST_SCENE = "fix_order_start";

    public DepartureLocationStore() {
        super("framework-DepartureLocationStore");
    }

    public PoiListener getListener() {
        return this.listener;
    }

    public static DepartureLocationStore getInstance() {
        if (instance == null) {
            synchronized (DepartureLocationStore.class) {
                if (instance == null) {
                    instance = new DepartureLocationStore();
                }
            }
        }
        return instance;
    }

    /**
     * A null info only clears stationsInfo and leaves fenceInfo, centerPoi and recPois as they
     * were. Call this before setStartAddress, because that method reads the fence and center
     * stored here.
     */
    public void updateStationsInfo(ReverseStationsInfo info) {
        stationsInfo = info;
        if (info != null) {
            if (stationsInfo.startFenceInfo != null && !TextUtils.isEmpty(stationsInfo.startFenceInfo.fenceId)) {
                fenceInfo = stationsInfo.startFenceInfo;
            } else {
                fenceInfo = null;
            }
            if (stationsInfo.dragBorderInfo != null) {
                if (stationsInfo.dragBorderInfo.centerPos != null) {
                    // The center is overwritten only when the new response has one, so an older
                    // center survives a response without dragBorderInfo.
                    centerPoi = stationsInfo.dragBorderInfo.centerPos;
                }
            }
            recPois.clear();
            // A null recStartPoints list leaves recPois empty.
            if (stationsInfo.recStartPoints != null) {
                recPois.addAll(stationsInfo.recStartPoints);
            }
        }
    }


    public void setMapDragTimes(int mapDragTimes) {
        ZalmeRexUtils.debugLog(tag, "setMapDragTimes--mapDragTimes=" + mapDragTimes);
        this.mapDragTimes = mapDragTimes;
    }


    /**
     * True only for the source types "rec_poi" and "sug_poi"; "default", null and any other value
     * give false.
     */
    public boolean isFromRecommend() {
        return "rec_poi".equals(sourceType) || "sug_poi".equals(sourceType);
    }

    public void setListener(PoiListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null when no response is stored, otherwise a new list, which may be empty. Each
     * stored poi is stamped in place with the response's searchId, so the elements are shared with
     * recPois rather than copied.
     */
    public List<RpcPoi> getRecStartPoints() {
        if (stationsInfo == null) {
            return null;
        }
        List<RpcPoi> res = new ArrayList<>();
        if (!CollectionUtils.isEmpty(recPois)) {
            for (RpcPoi recPoi : recPois) {
                recPoi.searchId = stationsInfo.searchId;
            }
            res.addAll(recPois);
        }
        return res;
    }

    /**
     * poi and its base_info must be non-null, since the display name is read at once. The current
     * result moves to lastAddressResult before it is replaced, so one earlier result is kept.
     */
    public void setStartAddress(RpcPoi poi, boolean isReverse, LatLng latLng, String language, String abTestId, String requestId) {

        lastAddressResult = this.addressResult;
        addressResult = new CommonAddressResult(poi, isReverse, poi.base_info.displayname);
        addressResult.setLanguage(language);
        addressResult.setAbTestId(abTestId);
        this.latLng = latLng;
        if (addressResult != null) {
            addressResult.setOriginalAddress(addressResult.getAddress());
            addressResult.setOriginalPosition(addressResult.getPosition());
            addressResult.setFenceInfo(fenceInfo);
            addressResult.setRequestId(requestId);
            addressResult.setCenterPoi(centerPoi);
        }
        // Code 1 carries a built address result; updateStartAddress uses code 2 with only a
        // LatLng.
        postEvent(new AddressEvent(ACTION_MODIFY_DEPARTURE_ADDRESS, 1, addressResult));
    }

    /**
     * One clock reading is shared by all three lists, so every poi from one response gets the same
     * curTimeMills. Null lists are skipped, and a null response does nothing.
     */
    public void refreshCurTimeMills(ReverseStationsInfo reverseStationsInfo) {
        if (reverseStationsInfo == null) {
            return;
        }
        long mills = System.currentTimeMillis();
        if (reverseStationsInfo.getRecStartPoints() != null) {
            for (RpcPoi rpcPoi : reverseStationsInfo.getRecStartPoints()) {
                rpcPoi.curTimeMills = mills;
            }
        }
        if (reverseStationsInfo.getStartPoints() != null) {
            for (RpcPoi rpcPoi : reverseStationsInfo.getStartPoints()) {
                rpcPoi.curTimeMills = mills;
            }
        }
        if (reverseStationsInfo.recDestination != null) {
            for (RpcPoi rpcPoi : reverseStationsInfo.recDestination) {
                rpcPoi.curTimeMills = mills;
            }
        }
    }

    public CommonAddressResult getLastAddressResult() {
        return lastAddressResult;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setFenceInfo(FenceInfo fenceInfo) {
        this.fenceInfo = fenceInfo;
    }

    @Override
    public void postEvent(BaseEvent event) {
        super.postEvent(event);
    }

    /**
     * info must be non-null: its cityId is always read. A caller-given poi marks the result as a
     * recommendation; otherwise the response's start poi is used and the flag is false.
     */
    public void updateStartAddress(ReverseStationsInfo info, LatLng latLng, RpcPoi addressRpcPoi, String abTestId, String requestId) {
        stationsInfo = info;
        boolean isRecommend = true;
        //addressRpcPoi不为null，则使用参数值
        if (addressRpcPoi == null) {
            isRecommend = false;
            addressRpcPoi = stationsInfo.getStartPoi();
        }
        // 当地址信息都获取不到的情况下通知识别
        if (addressRpcPoi == null) {
            postEvent(new AddressEvent(ACTION_MODIFY_DEPARTURE_ADDRESS, 2, latLng));
            return;
        }
        lastAddressResult = this.addressResult;

        // 当获取不到城市Id时进行兼容，依旧可以修改当前位置
        if (info.cityId == -1) {
            Logger.getLogger("DepartureLocationStore").info("getcityid is null");
        }
        addressResult = new CommonAddressResult(addressRpcPoi, isRecommend, addressRpcPoi.base_info.displayname);
        addressResult.setLanguage(info.language);
        addressResult.setOriginalAddress(addressResult.getAddress());
        addressResult.setOriginalPosition(addressResult.getPosition());
        // Uses the fence stored by updateStationsInfo or setFenceInfo, not info.startFenceInfo.
        addressResult.setFenceInfo(fenceInfo);
        addressResult.setAbTestId(abTestId);
        addressResult.setRequestId(requestId);
        addressResult.setShowPassengerGuide(info.isShowPassengerGuide);
        if (info.dragBorderInfo != null) {
            // The center comes straight from info and is not stored in centerPoi, unlike in
            // setStartAddress.
            addressResult.setCenterPoi(info.dragBorderInfo.centerPos);
        }
        this.latLng = latLng;
        postEvent(new AddressEvent(ACTION_MODIFY_DEPARTURE_ADDRESS, 1, addressResult));
    }

    public int getMapDragTimes() {
        return mapDragTimes;
    }

    public String getLanguage() {
        if (this.stationsInfo != null) {
            return this.stationsInfo.language;
        } else {
            return null;
        }
    }

    public void setCenterPoi(RpcPoi centerPoi) {
        this.centerPoi = centerPoi;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public FenceInfo getFenceInfo() {
        return fenceInfo;
    }

    /**
     * Null or empty reads back as "unknown", even though requestStationsInfo skips requestSrcType
     * in that case.
     */
    public String getSourceType() {
        if (TextUtils.isEmpty(sourceType)) {
            return "unknown";
        }
        return sourceType;
    }

    public CommonAddressResult getAddressResult() {
        return addressResult;
    }

    public RpcPoi getCenterPoi() {
        return centerPoi;
    }

    /**
     * coordinate and coordinate.latLng must be non-null. A null param or context returns without
     * calling callback, so the caller then gets no result at all.
     */
    public void requestStationsInfo(final RequestParams param, GeoPoint geoPoint, GeoCoordinate coordinate, final ResultCallback<ReverseStationsInfo> callback) {
        if (param == null || param.getContext() == null) {
            return;
        }

        StartInfoParam request = new StartInfoParam();
        request.productid = param.getProductId();
        request.acckey = param.getAccKey();
        request.reverseLng = coordinate.latLng.longitude;
        request.reverseLat = coordinate.latLng.latitude;
        if (geoPoint != null) {
            request.accuracy = geoPoint.accuracy;
            request.provider = geoPoint.provider;
            request.userLng = geoPoint.longtitude;
            request.userLat = geoPoint.latitude;
        }

        if (!TextUtils.isEmpty(param.getCallerId())) {
            request.callerId = param.getCallerId();
        }
        request.isPassenger = true;
        // When no coordinate type is given, one is guessed from the map vendor and written back
        // into coordinate before it is sent as request.coordinateType.
        if (TextUtils.isEmpty(coordinate.coordinateType)) {
            Map map = param.getMap();
            if (map != null) {
                if (map.getBelriRel() == MapVendor.GOOGLE) {
                    coordinate.coordinateType = "wgs84";
                } else {
                    coordinate.coordinateType = "gcj02";
                }
            }
        }
        request.coordinateType = coordinate.coordinateType;
        request.token = param.getToken();
        request.passengerId = param.getPassengerId();
        // Sent in whole seconds, not milliseconds.
        request.departureTime = (System.currentTimeMillis()) / 1000;
        Map map = param.getMap();
        if (map != null) {
            request.mapSdkType = ZalmeRexUtils.getVendorName(map.getBelriRel());
        }
        request.filterRec = FILTER_REC_START;
        request.lang = AppEnvironment.getInstance().getLanguage();
        request.requsterType = param.getRequesterType();
        request.orderStartPoint = getCenterPoi();
        RpcPoi destPoi = param.getDestPoi();
        // The destination is sent only when it is valid, and is sent as null otherwise.
        if (destPoi != null && destPoi.isValid()) {
            request.destPoint = destPoi.base_info;
        } else {
            request.destPoint = null;
        }

        if (!TextUtils.isEmpty(sourceType)) {
            request.requestSrcType = sourceType;
        }

        request.requestScene = REQUEST_SCENE;

        if (!TextUtils.isEmpty(param.getOrderId())) {
            request.orderId = param.getOrderId();
        }

        // Failure codes: -1 for an IO failure, a null reply, or a reply whose start and
        // recommended lists are both empty; otherwise the reply's non-zero errno is passed
        // through.
        PoiApi.getInstance(param.getContext(), param.getRpcConfig()).requestStartInfo(request,new RpcCallback<ReverseStationsInfo>() {
            @Override
            public void onFailure(IOException e) {
                callback.onFailure(-1);
            }

            @Override
            public void onSuccess(ReverseStationsInfo result) {
                // Runs before the null check, which is possible because refreshCurTimeMills
                // returns on null.
                refreshCurTimeMills(result); // 更新时间戳
                if (result != null) {
                    result.depatureRecCardInfor = null;
                    result.stationInfo = null;
                    result.stationInfoV2 = null;
                    result.grayStartPoints = null;
                    result.startFenceInfo = null;

                    if (result.errno != 0) {
                        callback.onFailure(result.errno);
                    } else {
                        // Example: with errno 0, no start points and two recommended points, the
                        // reply counts as success; it fails only when both lists are empty.
                        if (CollectionUtils.isEmpty(result.getStartPoints()) && CollectionUtils.isEmpty(result.getRecStartPoints())) {
                            callback.onFailure(-1);
                        } else {
                            callback.onSuccess(result);
                        }
                    }
                } else {
                    callback.onFailure(-1);
                }

            }
        });

        // Runs as soon as the request is sent, not when it completes, so a source type set with
        // setSourceType applies to only the next request.
        setSourceType("default");
    }

    /**
     * Leaves centerPoi, sourceType, mapDragTimes and listener untouched.
     */
    public void reset() {
        stationsInfo = null;
        addressResult = null;
        latLng = null;
        lastAddressResult = null;
        recPois.clear();
        fenceInfo = null;
    }

}

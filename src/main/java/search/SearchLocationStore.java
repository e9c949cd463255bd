/*
 * Keeps one process-wide record of the chosen destination. It holds the raw DestinationPointInfo,
 * the address built from it, its coordinate, the drop-off fence and the recommended points.
 * fetchDestination asks PoiApi for destination data using the preselected POI and sourceType. The
 * caller then stores the reply through setDestinationInfo or updateDestination. updateDestination
 * and updateAddress replace addressResult, keep the old one in previousAddress and post an
 * ACTION_MODIFY_DESTINATION_ADDRESS event through BusinessCache. sourceType and preChoosePoi shape
 * one request only, because fetchDestination resets them.
 */
package search;

import android.text.TextUtils;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.endInfor.DestationParkInfor;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;
import com.sdk.poibase.model.endInfor.DestinationPointParam;
import com.sdk.poibase.model.poi.FenceInfo;

import event.AddressEvent;
import event.BaseEvent;
import option.GeoCoordinate;
import option.LocationOption;
import option.PoiListener;
import app.zalmerex.ZalmeRexUtils;
import poisdk.Logger2;
import poisdk.PoiApi;
import rpc.RpcCallback;
import app.storage.BusinessCache;
import app.storage.ResultCallback;
import utils.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SearchLocationStore extends BusinessCache {

    /**
     * 终点地址变化事件
     */
    public static final String ACTION_MODIFY_DESTINATION_ADDRESS = "com.didi.passenger.ACTION_MODIFY_DESTINATION_ADDRESS";
    public final String TAG = SearchLocationStore.class.getSimpleName();
    public PoiListener callback;
    /**
     * 目的地address
     */
    public CommonAddressResult addressResult;
    /**
     * 目的地信息
     */
    public DestinationPointInfo destinationInfo;
    public LatLng destinationLatLng;
    public CommonAddressResult previousAddress;
    public FenceInfo dropOffFence = null;
    public String sourceType = "";

    public static volatile SearchLocationStore instance;
    //  记录地图拖动的次数
    public int mapDragTimes = 0;

    /**
     * Double-checked locking. The volatile field makes sure a thread that skips the lock sees a
     * fully built instance.
     */
    public static SearchLocationStore getInstance() {
        if (instance == null) {
            synchronized (SearchLocationStore.class) {
                if (instance == null) {
                    instance = new SearchLocationStore();
                }
            }
        }
        return instance;
    }

    public SearchLocationStore() {
        super("framework-SearchLocationStore");
    }

    /**
     * Returns null before any destination info is stored. Otherwise it returns a new list, which
     * may be empty, holding the same POI objects. Each of those objects has already been stamped
     * with the current searchId.
     */
    public List<RpcPoi> getRecPois() {
        if (destinationInfo == null)
            return null;
        List<RpcPoi> list = new ArrayList<RpcPoi>();
        if(!CollectionUtils.isEmpty(recPois)){
            for(RpcPoi p : recPois){
                p.searchId = destinationInfo.searchId;
            }
            list.addAll(recPois);
        }
        return list;
    }

    public void setCallback(PoiListener callback) {
        this.callback = callback;
    }

    /**
     * destinationInfo is replaced first, so it changes even when no address can be built.
     */
    public void updateDestination(DestinationPointInfo info, LatLng latLng, RpcPoi currentPoi, int dropoffInterceptType, boolean reGeof, String bussType, String revertOrigin) {
        destinationInfo = info;
        final RpcPoi iOuePoi;
        final boolean fromFence;
        // A POI passed in by the caller wins and is marked fromFence. Without one, the result POI
        // from the destination info is used and fromFence is false.
        if (currentPoi != null) {
            fromFence = true;
            iOuePoi = currentPoi;
        } else {
            fromFence = false;
            iOuePoi = info.getResultPoi();
        }

        // With no POI, addressResult and destinationLatLng stay as they were. The event is posted
        // with code 2 and carries only latLng instead of an address.
        if (iOuePoi == null){
            previousAddress = addressResult;
            AddressEvent event = new AddressEvent(ACTION_MODIFY_DESTINATION_ADDRESS, 2, latLng);
            postEvent(event);
            return;
        }

        previousAddress = addressResult;

        Logger2.info("SearchLocationStore","notifyDestinationAddressChanged cityId"
                + info.cityId);
        // displayname is read from base_info, so the chosen POI must carry base info.
        addressResult = new CommonAddressResult(iOuePoi, fromFence, iOuePoi.base_info.displayname);
        addressResult.setLanguage(info.language);
        // Copies the destination's geofence tags onto the new result.
        addressResult.setGeofenceTags(info.geofenceTags);
        addressResult.setRecEndPoints(info.getRecEndPoints());
        addressResult.setFenceInfo(dropOffFence);
        addressResult.setBussType(bussType);
        addressResult.setRevertOrigin(revertOrigin);
        addressResult.setDestinationPoi(destinationInfo.getDestinationPoi());
        // The coordinate comes from the caller, not from the POI, so the two may differ.
        destinationLatLng = latLng;

        AddressEvent event = new AddressEvent(ACTION_MODIFY_DESTINATION_ADDRESS, 1, addressResult);
        postEvent(event);

    }

    public RpcPoi preChoosePoi;

    public RpcPoi getPreChoosePoi() {
        return preChoosePoi;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public RpcPoi getDestinationPoi() {
        if (destinationInfo != null) {
            return destinationInfo.getDestinationPoi();
        }
        return null;
    }

    /**
     * True only when destination info has park info whose parkLineList is non-empty.
     */
    public boolean hasParkLine() {
        return getParkInfo() != null && (!TextUtils.isEmpty(getParkInfo().parkLineList));
    }

    // 更新poi的时间戳
    public void updateTimestamps(DestinationPointInfo info) {
        if (info == null) {
            return;
        }
        // One timestamp is shared by every recommended point and the result POI, so all POIs in
        // one reply carry the same curTimeMills.
        long time = System.currentTimeMillis();
        if (!CollectionUtils.isEmpty(info.getRecEndPoints())) {
            for (RpcPoi p : info.getRecEndPoints()) {
                p.curTimeMills = time;
            }
        }
        if (info.getResultPoi() != null) {
            info.getResultPoi().curTimeMills = time;
        }
    }

    public PoiListener getCallback() {
        return callback;
    }

    public void setPreChoosePoi(RpcPoi preChoosePoi) {
        this.preChoosePoi = preChoosePoi;
    }

    public void setDestinationAddress(CommonAddressResult address) {
        this.addressResult = address;
        // The coordinate changes only for a valid POI. Otherwise the earlier destinationLatLng
        // stays, even though addressResult is replaced, possibly with null.
        if (address != null && address.getPoi() != null && address.getPoi().isValid()) {
            destinationLatLng = new LatLng(address.getPoi().base_info.lat, address.getPoi().base_info.lng);
        }
    }

    /**
     * Callers pass the language in positionCityId, and it is stored as the address language.
     */
    public void updateAddress(RpcPoi poi, boolean fromFence, LatLng latLng, String positionCityId, String bussType,
                              String revertOrigin) {
        previousAddress = addressResult;
        addressResult = new CommonAddressResult(poi, fromFence, poi.base_info.displayname);
        addressResult.setLanguage(positionCityId);
        addressResult.setBussType(bussType);
        destinationLatLng = latLng;
        // Fence tags, recommended points, fence, revertOrigin and destination POI are copied only
        // once destination info exists. Before that, the event carries an address with just POI,
        // language and bussType.
        if (addressResult != null && destinationInfo != null) {
            addressResult.setGeofenceTags(destinationInfo.geofenceTags);
            addressResult.setRecEndPoints(destinationInfo.recEndPoints);
            addressResult.setFenceInfo(dropOffFence);
            addressResult.setRevertOrigin(revertOrigin);
            addressResult.setDestinationPoi(destinationInfo.getDestinationPoi());
        }
        AddressEvent addressEvent =
                new AddressEvent(ACTION_MODIFY_DESTINATION_ADDRESS, 1, addressResult);
        postEvent(addressEvent);
    }

    @Override
    public void postEvent(BaseEvent e) {
        super.postEvent(e);
    }

    public boolean isRecSource() {
        // Exactly these three source types let a preselected POI be sent as the destination hint
        // in fetchDestination.
        return TextUtils.equals("rec_poi", sourceType) || TextUtils.equals("sug_poi", sourceType) || TextUtils.equals("search_poi", sourceType);

    }

    public int getMapDragTimes(){
        return mapDragTimes;
    }

    /**
     * Does nothing when the option or its context is null, and then the callback is never called.
     */
    public void fetchDestination(final LocationOption locationOption,
                                 GeoCoordinate geo, final ResultCallback<DestinationPointInfo> callback) {
        if (locationOption == null || locationOption.getContext() == null) {
            return;
        }
        DestinationPointParam param = new DestinationPointParam();
        param.productid = locationOption.getProductId();
        param.accKey = locationOption.getAccKey();
        param.accessKeyId = locationOption.accessKeyId;
        // Current position fields are filled only when the location manager has a last known fix.
        // Without one they stay unset.
        DIDILocation loc = DIDILocationManager.getInstance(locationOption.getContext()).getLastKnownLocation();
        if (loc != null) {
            RpcPoiBaseInfo currAddress = new RpcPoiBaseInfo();
            currAddress.lat = loc.getLatitude();
            currAddress.lng = loc.getLongitude();
            param.currentAddress = currAddress;
            param.userLocAccuracy = loc.getAccuracy();
            param.userLocProvider = loc.getProvider();
        }

        if (geo != null) {
            RpcPoiBaseInfo searchTargetAddress = new RpcPoiBaseInfo();
            searchTargetAddress.lat = geo.latLng.latitude;
            searchTargetAddress.lng = geo.latLng.longitude;
            param.searchTargetAddress = searchTargetAddress;

            // 未指定坐标系时按地图厂商决定：Google 用 WGS84，其余用 GCJ02
            if (TextUtils.isEmpty(geo.coordinateType)) {
                // The chosen type is written back into geo, so the caller's object keeps it. With
                // no map the type stays empty and is sent as is.
                Map map = locationOption.getMap();
                if (map != null) {
                    if (map.getBelriRel() == MapVendor.GOOGLE) {
                        geo.coordinateType = "wgs84";
                    } else {
                        geo.coordinateType = "gcj02";
                    }
                }
            }
            param.coordinateType = geo.coordinateType;
        }
        param.token = locationOption.getToken();
        param.callerId = locationOption.getCallerId();
        param.passengerId = locationOption.getPassengerId();

        // 构建联想传递的来源参数
        if ("search_poi".equalsIgnoreCase(sourceType)) {
            // Example: sourceType "search_poi" is sent as "sug_poi". Any other value, including
            // "", is sent unchanged.
            param.requestSourceType = "sug_poi";
        } else {
            param.requestSourceType = sourceType;
        }
        param.preChooseStartPoi = locationOption.getStartPoi() != null ? locationOption.getStartPoi().base_info
                : null;

        // Hint priority: for a rec source with a preselected POI, that POI is used. Otherwise
        // "default" uses the option's end POI. Any other value uses the current address's POI and
        // may leave the hint unset.
        if (isRecSource() && preChoosePoi != null) {
            param.preChooseDestationPoi = preChoosePoi.base_info;
        } else if ("default".equalsIgnoreCase(sourceType)) {
            param.preChooseDestationPoi = locationOption.getEndPoi() != null ? locationOption.getEndPoi().base_info
                    : null;
        } else {
            if (addressResult != null && addressResult.getPoi() != null) {
                param.preChooseDestationPoi = addressResult.getPoi().base_info;
            }
        }

        // The base_info object is shared, not copied, so the tag also stays on the POI it was
        // taken from.
        if (locationOption.needSpecialPoiTag() && param.preChooseDestationPoi != null
                && TextUtils.isEmpty(param.preChooseDestationPoi.specialPoiTag)) {
            // 需要特殊tag而终点未携带时，填充特殊tag标签"100"
            param.preChooseDestationPoi.specialPoiTag = "100";
        }
        param.requesterType = ZalmeRexUtils.getAppChannelCode(locationOption.getContext());
        PoiApi.create(locationOption.getContext(), locationOption.getApiConfig())
                .requestDestination(param, new RpcCallback<DestinationPointInfo>() {
                    @Override
                    public void onFailure(IOException e) {
                        // A request whose IOException message is "Canceled" is only logged. The
                        // callback gets neither error nor success.
                        if (e != null && "Canceled".equals(e.getMessage())) {
                            Logger2.info("SearchLocationStore","取消了请求");
                            return;
                        }
                        if (callback != null) {
                            callback.onError(-1);
                        }
                    }

                    @Override
                    public void onSuccess(DestinationPointInfo info) {
                        updateTimestamps(info);
                        // A null reply still gets timestamps skipped safely, but it calls neither
                        // onSuccess nor onError.
                        if (callback != null && info != null) {
                            callback.onSuccess(info);
                        }
                    }
                });
        // 用过后清空
        setPreChoosePoi(null);
        // The reset runs right after the request is sent, not when it returns. A second fetch
        // without new setters sends requestSourceType "" and takes its hint from addressResult.
        setSourceType("");
    }

    public String getLanguage() {
        if(destinationInfo != null) {
            return destinationInfo.language;
        }
        return null;
    }

    public void setMapDragTimes(int mapDragTimes) {
        ZalmeRexUtils.debugLog(TAG,"setMapDragTimes--mapDragTimes="+mapDragTimes);
        this.mapDragTimes = mapDragTimes;
    }

    public void setDestinationInfo(DestinationPointInfo info) {
        this.destinationInfo = info;

        if (this.destinationInfo != null) {
            // A fence counts only if it has a non-empty fenceId. Otherwise any earlier fence is
            // dropped.
            if (destinationInfo.dropOffFenceInfoArray != null && !TextUtils.isEmpty(destinationInfo.dropOffFenceInfoArray.fenceId)) {
                dropOffFence = destinationInfo.dropOffFenceInfoArray;
            } else {
                dropOffFence = null;
            }
            // The recommended list is refilled in place, so getRecPois always reflects the latest
            // stored info.
            recPois.clear();
            recPois.addAll(destinationInfo.getRecEndPoints());
        }
    }

    public LatLng getDestinationLatLng() {
        return destinationLatLng;
    }

    public FenceInfo getDropOffFence() {
        return dropOffFence;
    }

    public String getSourceType() {
        // The field starts as "" and fetchDestination resets it to "", so callers see "unknown"
        // until a source is set again.
        if (TextUtils.isEmpty(sourceType)) {
            return "unknown";
        }
        return sourceType;
    }

    public CommonAddressResult getDestinationAddress() {
        return addressResult;
    }

    public DestationParkInfor getParkInfo() {
        return destinationInfo == null ? null : destinationInfo.parkInfor;
    }

    /**
     * Resets only destination state. callback, sourceType, preChoosePoi and mapDragTimes keep
     * their values.
     */
    public void clear() {
        destinationInfo = null;
        addressResult = null;
        destinationLatLng = null;
        previousAddress = null;

        recPois.clear();
        dropOffFence = null;
    }

    /**
     * Filled only by setDestinationInfo and emptied by clear. getRecPois hands out copies of the
     * list, not this list itself.
     */
    public List<RpcPoi> recPois = new ArrayList<>();
}

/*
 * Order model used during order serving. It adds carpool travel data to CommonNOrderInfo and
 * implements Route. Most Route answers come from the raw mStatus code or, for travel-related
 * questions, from travelDetail's travel status when hasTravel is true. splitOrders expands a
 * travel's orderList into one NOrderInfo per child by round-tripping each child through Gson and
 * copying the parent's travel-level fields onto it. Equality and hashing both use only the order
 * id, so instances with the same id are treated as the same key in sets and maps.
 */
package com.peltelin.driver.order_serving.serving.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.business.api.AnalyticsTracker;
import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.didi.sdk.tools.utils.TextUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.carpool.model.TravelInfo;

import order.Route;

import utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import appbase.AppConfig;

public class NOrderInfo extends CommonNOrderInfo implements Route {

    @SerializedName("travel_detail")
    public TravelInfo travelDetail;

    @SerializedName("order_list")
    public ArrayList<CommonNOrderInfo> orderList;
    @SerializedName("base_product_id")
    public String baseProductId;
    @SerializedName("hh_sfc_type")
    public String hhSfcType; // 混单子单类型
    @SerializedName("general_intercept_data")
    public InterceptModel generalInterceptData;

    /**
     * Local data that Gson never fills, because it has no SerializedName and is created here.
     * copyOrderInfo shares this same instance with split children.
     */
    public LocalOrderData mLocalOrderData = new LocalOrderData();

    public static class LocalOrderData implements Serializable{
        public long mEndTime;
        public String mPlusData;
    }
    /**
     * 是否在行程中
     */
    public boolean isInService() {
        // True for the same status value (4) that isArrived reports.
        return mStatus == 4;
    }

    @Override
    public boolean hasTravel() {
        // A travelDetail whose travel id is empty is treated as having no travel.
        return travelDetail != null
                && !TextUtil.isEmpty(travelDetail.getTravelId());
    }

    @Override
    public String getTravelId(){
        // Returns an empty string rather than null when there is no travel.
        return travelDetail != null ? travelDetail.getTravelId() : "";
    }

    /** The travel of this order, the one the cache's travel lookups match (getTravelId). */
    @Override
    public String travelId() {
        return getTravelId();
    }

    /**
     * An empty or null argument never matches, even though getTravelId returns an empty string
     * when there is no travel.
     */
    public boolean isSameTravel(String travelId) {
        if (TextUtil.isEmpty(travelId)) {
            return false;
        }

        return travelId.equals(getTravelId());
    }

    /**
     * Without a travel, the list holds only this instance. With a travel but an empty orderList,
     * the list is empty. Children whose copy is null are left out.
     */
    public ArrayList<NOrderInfo> splitOrders(){
        ArrayList<NOrderInfo> list = new ArrayList<>();
        if (hasTravel()) {
            if (!CollectionUtils.isEmpty(orderList)) {
                for (CommonNOrderInfo info : orderList) {
                    NOrderInfo orderInfo = copyOrderInfo(this,info);
                    if (orderInfo != null) {
                        list.add(orderInfo);
                    }
                }
            }
        } else {
            list.add(this);
        }
        return list;
    }

    /**
     * The child's own fields come from a Gson round trip. The parent's travelDetail, orderList and
     * other extras are then assigned by reference, so all split children share those objects with
     * the parent. If the child is null, Gson yields null and the next assignment throws. The
     * failure is logged and tracked, and null is returned. If fromJson itself throws, the blank
     * instance created first is returned.
     */
    public NOrderInfo copyOrderInfo(@NonNull NOrderInfo nOrderInfo, CommonNOrderInfo nParentInfo) {
        NOrderInfo orderInfo = new NOrderInfo();
        try {
            Gson gson = new Gson();
            orderInfo = gson.fromJson(gson.toJson(nParentInfo), NOrderInfo.class);
            orderInfo.travelDetail = nOrderInfo.travelDetail;
            orderInfo.orderList = nOrderInfo.orderList;
            orderInfo.baseProductId = nOrderInfo.baseProductId;
            orderInfo.hhSfcType = nOrderInfo.hhSfcType;
            orderInfo.generalInterceptData = nOrderInfo.generalInterceptData;
            orderInfo.mLocalOrderData = nOrderInfo.mLocalOrderData;
        } catch (Exception e){
            AppLog.getLogger().error("NOrderInfo copy param, errMessage = "+e);

            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("error_message", e);
            eventParams.put("oid", nParentInfo != null ?  nParentInfo.mOrderId : "");
            AnalyticsTracker.getInstance().trackEvent("hh_order_info_change_error_bt", eventParams);
        }
        return orderInfo;
    }

    @Override
    public String getBaseProductId() {
        return baseProductId;
    }

    @Override
    public String getDriverInfoExt() {
        return DriverInfo.getInstance().getExt();
    }

    @Override
    public boolean isSpecialTravel() {
        // True only when the travel status is exactly 2; a null travel status yields false.
        return hasTravel() && (travelDetail != null && travelDetail.getTravelStatus() != null) &&
                (travelDetail.getTravelStatus() == 2);
    }

    @Override
    public int getTravelFlag() {
        return hasTravel() ? 1 : 0;
    }

    /**
     * Matches by order id alone, consistent with hashCode. Two orders with null ids are equal,
     * since TextUtils.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;

        if (!(o instanceof NOrderInfo)) {
            return false;
        }

        return (TextUtils.equals(((NOrderInfo) o).getOrderId(), getOrderId()));
    }


    @Override
    public boolean hasRecord() {
        return mRecordInfo != null && mRecordInfo.isRecordNeeded();
    }

    /**
     * False only for statuses 8, 11 and 12.
     */
    @Deprecated
    public boolean isActiveStatus() {
        return mStatus != 8
                && mStatus != 11
                && mStatus != 12;
    }

    @Override
    public boolean isTravelOver() {
        // With a travel, the travel status decides, with 4 or above meaning over. Without a
        // travel, any status other than 1, 2, 4 and 2011 counts as over.
        if (hasTravel()) {
            return travelDetail != null && travelDetail.getTravelStatus() != null
                    && travelDetail.getTravelStatus() >= 4;
        }
        return isOtherStatus();
    }

    @Override
    public boolean isCarpoolPassengerTrip() {
        // With a travel, the travel status must be exactly 3 and the order list must be non-empty.
        // Without a travel, this is the same as isBeforeFinish.
        if (hasTravel()) {
            return travelDetail != null && travelDetail.getTravelStatus() != null
                    && travelDetail.getTravelStatus() == 3
                    && !CollectionUtils.isEmpty(orderList);
        }
        return isBeforeFinish();
    }

    @Override
    public boolean isSpecial() {
        return false;
    }

    @Override
    public String cityId() {
        return area;
    }

    @Override
    public boolean isLocalOrder() {
        return false;
    }

    @Override
    public boolean isSpecialStatus() {
        return mStatus == 2011;
    }


    @Override
    public boolean isPreOrder() {
        return false;
    }

    @Override
    public boolean isShowContact() {
        return true;
    }

    @Override
    public boolean isSupportIm() {
        return true;
    }

    @Override
    public String getFirstColor() {
        return AppConfig.getFirstColor();
    }

    @Override
    public String getThemeColor() {
        return AppConfig.getMainColor();
    }

    @Override
    public String getSubTitle() {
        return null;
    }

    @Override
    public String getExtraData() {
        return null;
    }

    @Override
    public String getImSecretKey() {
        return imSecretKey;
    }


    @Override
    public String getOrderId() {
        return mOrderId;
    }

    @Override
    public boolean isPay() {
        return is_pay == 1;
    }

    @Override
    public boolean isNotFinished() {
        // Uses the raw status, so status 3 counts as not finished even though isBeforeFinish maps
        // it to 1025 and returns false.
        return mStatus < 4;
    }

    @Override
    public boolean isPending() {
        return mStatus == 1;
    }

    @Override
    public boolean isDispatched() {
        return mStatus == 2;
    }

    @Override
    public boolean isArrived() {
        return mStatus == 4;
    }

    @Override
    public boolean isCancelled() {
        return mStatus == 5;
    }

    @Override
    public boolean isClosed() {
        return mStatus == 7 || mStatus == 11;
    }

    @Override
    public int hashCode() {
        // Hashes only the order id, with 0 for null, matching equals.
        return mOrderId != null ? mOrderId.hashCode() : 0;
    }

    @Override
    public boolean isOtherStatus() {
        // Status 2011 counts as a known status here, although getStatusCode maps it to 1025.
        return mStatus != 1 && mStatus != 2 && mStatus != 4 && mStatus != 2011;
    }

    @Override
    public long getImPassengerId() {
        return im_passenger_id;
    }

    @Override
    public String getNickName() {
        return mNickName;
    }

    @Override
    public String getPsgHeadUrl() {
        return mPsgHeadUrl;
    }

    @Override
    public int getBgResId() {
        return R.drawable.hh_main_im_text_bg;
    }

    @Override
    public String getPhone() {
        return mPhone;
    }

    @Override
    public int getImProductId() {
        return mImProductId;
    }

    @Override
    public int getBusinessId() {
        return business_id;
    }

    @Override
    public int getOrderType() {
        return mOrderType;
    }

    @Override
    public long getDriverId() {
        return DriverInfo.getInstance().getId();
    }

    @Override
    public MapServiceProvider.Poi getFromPoi() {
        return new MapServiceProvider.Poi(mFromLat, mFromLng, mFromAddr, mFromPoiId);

    }

    @Override
    public MapServiceProvider.Poi getToPoi() {
        return new MapServiceProvider.Poi(mToLat, mToLng, mToAddr, mToPoiId);
    }

    @Override
    public int getOrderStatus() {
        return mStatus;
    }

    @Override
    public String getStriveCarLevel() {
        return strive_car_level;
    }

    // 1、2、4 原样返回，其余状态统一为 1025
    @Override
    public int getStatusCode() {
        // For example, status 5 returns 1025 and status 2011 also returns 1025.
        if (mStatus == 1) {
            return 1;
        } else if (mStatus == 2) {
            return 2;
        } else if (mStatus == 4) {
            return 4;
        } else {
            return 1025;
        }
    }

    /** The serving state key of this order: its status (states are registered for 1, 2 and 4). */
    public int stateType() {
        return mStatus;
    }

    @Override
    public boolean isBeforeFinish() {
        // Only statuses 1, 2 and 4 pass, because every other status maps to 1025.
        return getStatusCode() < 5;
    }


    @Override
    public int getSid() {
        return mSid;
    }

    @Override
    public boolean isShareEnabled() {
        return false;
    }

    @Override
    public String getDrvBindData() {
        return mDrvBindData;
    }


    @Override
    public List<MapServiceProvider.Poi> getStopoverPois() {
        // Returns null, not an empty list, when there are no stopover points. Null entries are
        // skipped.
        if (!CollectionUtils.isEmpty(stopoverPoints)) {
            List<MapServiceProvider.Poi> list = new ArrayList<>();
            for (StopoverPoint point : stopoverPoints) {
                if (point != null) {
                    list.add(new MapServiceProvider.Poi(point.poiId, point.lat, point.lng, point.address, point.stopId));
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Contact-button settings for the end of a trip. They add an IM-input switch to the parent's
     * show type and intercept message.
     */
    public static class TripEndContactBtnControlInfo extends IMServiceProvider.ContactBtnControlInfo {
        public static final int DISABLE = 0;
        public static final int ENABLE = 1;
        /**
         * Gson creates this class through its no-argument constructor, so a missing is_im_input
         * key leaves the value at DISABLE.
         */
        @SerializedName("is_im_input")
        public int imEnable = DISABLE;

        public TripEndContactBtnControlInfo() {
        }

        public TripEndContactBtnControlInfo(int showType) {
            super(showType);
        }

        public boolean isImEnabled(){
            return imEnable == ENABLE;
        }

        @Override
        public String toString() {
            return "TripEndContactBtnControlInfo{" +
                    "imEnable=" + imEnable +
                    ", showType=" + showType +
                    ", interceptMsg='" + interceptMsg + '\'' +
                    '}';
        }
    }


}

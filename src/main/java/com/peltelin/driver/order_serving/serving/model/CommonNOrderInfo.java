package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One order as the server sends it (order detail, running order, travel sub-orders); NOrderInfo
 * adds the travel and local data.
 */
public class CommonNOrderInfo implements Serializable {

    @SerializedName("oid")
    public String mOrderId;
    @SerializedName("status")
    public int mStatus;
    @SerializedName("travel_id")
    public String mTravelId;
    @SerializedName("from_name")
    public String mFromAddr;
    @SerializedName("from_lat")
    public double mFromLat;
    @SerializedName("from_lng")
    public double mFromLng;
    @SerializedName("from_poi_id")
    public String mFromPoiId;
    @SerializedName("to_name")
    public String mToAddr;
    @SerializedName("to_lat")
    public double mToLat;
    @SerializedName("to_lng")
    public double mToLng;
    @SerializedName("to_poi_id")
    public String mToPoiId;
    @SerializedName("stopover_points")
    public List<StopoverPoint> stopoverPoints;
    @SerializedName("price_type")
    public int priceType;
    @SerializedName("record_info")
    public RecordInfo mRecordInfo;
    @SerializedName("late_control")
    public OrderLateControl lateControl;
    @SerializedName("serial_oid")
    public String serialOid;
    @SerializedName("area")
    public String area;
    @SerializedName("sid")
    public int mSid;
    @SerializedName("order_type")
    public int mOrderType;
    @SerializedName("business_id")
    public int business_id;
    @SerializedName("biz_type")
    public int bizType;
    @SerializedName("biz_params")
    public String bizParams;
    @SerializedName("is_pay")
    public int is_pay;
    @SerializedName("phone")
    public String mPhone;
    @SerializedName("nick_name")
    public String mNickName;
    @SerializedName("head_url")
    public String mPsgHeadUrl;
    @SerializedName("passenger_id")
    public long passenger_id;
    @SerializedName("im_passenger_id")
    public long im_passenger_id;
    @SerializedName("im_product_id")
    public int mImProductId;
    @SerializedName("im_secret_key")
    public String imSecretKey;
    @SerializedName("strive_car_level")
    public String strive_car_level;
    @SerializedName("drv_bind_data")
    public String mDrvBindData;
    @SerializedName("is_carpool")
    public int isCarpool;
    @SerializedName("description")
    public String description;

    public String travelId() {
        return mTravelId;
    }

    /** Picking up (1), waiting (2) or carrying the passenger (4). */
    public boolean isServing() {
        return mStatus == 1 || mStatus == 2 || mStatus == 4;
    }

    /** Not yet finished, cancelled or closed. */
    public boolean isActive() {
        return mStatus < 5;
    }

    public int getServingStatus() {
        return mStatus;
    }

    public int getBizType() {
        return bizType;
    }

    public String getBizParams() {
        return bizParams;
    }

    public String getDescription() {
        return description != null ? description : "";
    }

    public boolean isRecordNeeded() {
        return mRecordInfo != null && mRecordInfo.isRecordNeeded();
    }

    public boolean isRecordable() {
        return isRecordNeeded();
    }

    public boolean isRecordStopped() {
        return !isRecordNeeded();
    }

    public boolean isNoCarpool() {
        return isCarpool == 0;
    }

    public boolean isTravelEnded() {
        return !isActive();
    }

    public String getImId() {
        return String.valueOf(im_passenger_id);
    }

    public String getRelatedId() {
        return serialOid;
    }
}

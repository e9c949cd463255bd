package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * A broadcast (pushed) order offered to the driver.
 */
public class BroadOrder extends BaseBroadOrder implements BroadOrderI {
    @SerializedName("push_token")
    public String mPushToken;
    @SerializedName("is_serial")
    public boolean mIsSerial;
    /** Special orders get their own popup page. */
    @SerializedName("is_special")
    public boolean isSpecial;
    @SerializedName("end_off_scene")
    public int mEndOffScene;
    @SerializedName("intercept_page_info")
    public transient JsonElement mInterceptPageInfo;
    @SerializedName("from_name")
    public String mFromAddr;
    @SerializedName("to_name")
    public String mToAddr;
    /** The fare as the card shows it; when absent the card shows the distance. */
    @SerializedName("price")
    public String mPrice;
    /** Distance to the pick-up point as the card shows it. */
    @SerializedName("distance")
    public String mDistance;

    /** How the order reached the app (push or pull); local, not sent by the server. */
    public int mPullType;
    /** How the order is dispatched (shown as the card's module in tracking). */
    @SerializedName("dispatch_type")
    public int dispatchType;
    /** When the app received the order (ms). */
    public long receiveTime;
    public boolean isRecoveryFromCache;
    /** Auto-broadcast orders are kept in storage so they survive a restart. */
    @SerializedName("is_auto_broad_order")
    public boolean isAutoBroadOrder;

    @Override
    public String getOrderId() {
        return mOid;
    }

    public boolean isSerialOrder() {
        return mIsSerial;
    }

    public String getPushToken() {
        return mPushToken;
    }

    public int getPullType() {
        return mPullType;
    }
}

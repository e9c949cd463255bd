package com.didi.sdk.business.core.broadorder.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fields every broadcast order has: its id and when it stops being valid.
 */
public class BaseBroadOrder implements Serializable {
    @SerializedName("oid")
    public String mOid;

    /** Time (ms since epoch) after which the order can no longer be taken; 0: never. */
    @SerializedName("expire_time")
    public long mExpireTime;

    public String getOid() {
        return mOid;
    }

    public boolean isExpired() {
        return mExpireTime > 0 && System.currentTimeMillis() > mExpireTime;
    }
}

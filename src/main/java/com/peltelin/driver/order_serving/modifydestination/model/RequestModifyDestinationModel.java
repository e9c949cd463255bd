package com.peltelin.driver.order_serving.modifydestination.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The passenger asks to change the destination; the driver accepts or refuses (update_id). */
public class RequestModifyDestinationModel implements Serializable {
    @SerializedName("oid")
    public String oid;
    @SerializedName("update_id")
    public String updateId;
    @SerializedName("tts")
    public String tts;
    @SerializedName("show_time")
    public int showTimeInSeconds;

    /** A reply needs both the order and the update id. */
    public boolean isValid() {
        return !TextUtils.isEmpty(oid) && !TextUtils.isEmpty(updateId);
    }
}

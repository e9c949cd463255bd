package com.peltelin.driver.order_serving.modifydestination.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.order_serving.serving.model.StopoverPoint;

import java.io.Serializable;
import java.util.List;

/** The destination of an order was changed (or the change refused): the new end point. */
public class ModifyDestinationResultModel implements Serializable {
    @SerializedName("oid")
    public String oid;
    @SerializedName("is_accept")
    public boolean isAccept;
    @SerializedName("to_lat")
    public double toLat;
    @SerializedName("to_lng")
    public double toLng;
    @SerializedName("to_address")
    public String toAddress;
    @SerializedName("to_poi_id")
    public String toPoiId;
    @SerializedName("update_type")
    public int updateType;
    @SerializedName("stopover_points")
    public List<StopoverPoint> stopoverPoints;
    @SerializedName("tts")
    public String tts;
    @SerializedName("toast")
    public String toast;
}

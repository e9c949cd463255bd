/*
 * Holds one address in a Serializable form whose fields Gson maps to short JSON keys. It can be
 * built empty for deserialization or copied from an Address, and getBestAddress picks the first
 * usable text among its address fields.
 */
package com.sdk.address.address.model.old;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommonAddress implements Serializable {

    /**
     * Stays 0 when the "area" key is missing or the copying constructor gets null.
     */
    @SerializedName(value = "area")
    public int cityId = 0;
    @SerializedName(value = "cityname")
    public String cityName;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "to_name")
    public String displayName;
    @SerializedName(value = "to_address")
    public String address;
    @SerializedName(value = "addr")
    public String addressDetail;
    @SerializedName(value = "lat")
    public double latitude;
    @SerializedName(value = "lng")
    public double longitude;
    @SerializedName(value = "uid")
    public String uid;
    @SerializedName(value = "searchid")
    public String searchId;
    @SerializedName(value = "srctag")
    public String srcTag;

    public CommonAddress() {
    }

    /**
     * Falls back in order: address, then addressDetail, then displayName, which may itself be
     * null; for example, address "" and addressDetail "Main St" returns "Main St".
     */
    public String getBestAddress() {
        if (!TextUtils.isEmpty(address)) {
            return address;
        } else if (!TextUtils.isEmpty(addressDetail)) {
            return addressDetail;
        } else {
            return getDisplayName();
        }
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return "CommonAddressResult{" +
                "cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", address='" + address + '\'' +
                ", addressDetail='" + addressDetail + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", uid=" + uid +
                ", searchid=" + searchId +
                ", srctag=" + srcTag +
                '}';
    }

    /**
     * A null source leaves every field at its default: strings null, coordinates 0.0, cityId 0.
     * The name field is never copied here.
     */
    public CommonAddress(Address object) {
        if (object != null) {
            this.cityId = object.cityId;
            this.cityName = object.cityName;
            this.displayName = object.getDisplayName();
            this.address = object.getAddress();
            // Both fields receive the same value, so getBestAddress reaches displayName only when
            // that value is empty.
            this.addressDetail = object.getAddress();
            this.latitude = object.latitude;
            this.longitude = object.longitude;
            this.searchId = object.searchId;
            this.srcTag = object.srcTag;
            this.uid = object.uid;
        }
    }

}

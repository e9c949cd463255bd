package com.didi.sdk.business.core.broadorder.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Handed to serving when a broadcast order is accepted: order id, push token and source.
 */
public class TopSpeedInfo implements Parcelable {
    public final String oid;
    public final String pushToken;
    public final int source;

    public TopSpeedInfo(String oid, String pushToken, int source) {
        this.oid = oid;
        this.pushToken = pushToken;
        this.source = source;
    }

    protected TopSpeedInfo(Parcel in) {
        this(in.readString(), in.readString(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(oid);
        dest.writeString(pushToken);
        dest.writeInt(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopSpeedInfo> CREATOR = new Creator<TopSpeedInfo>() {
        @Override
        public TopSpeedInfo createFromParcel(Parcel in) {
            return new TopSpeedInfo(in);
        }

        @Override
        public TopSpeedInfo[] newArray(int size) {
            return new TopSpeedInfo[size];
        }
    };
}

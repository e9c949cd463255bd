package com.didi.sdk.business.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Types the in-app messaging (IM) with the passenger reads orders through. */
public interface IMServiceProvider {

    /** An order that has an IM conversation. */
    interface IMOrder {
        String getImId();
    }

    /** Hears order changes for IM. */
    interface OrderListener {
    }

    /** What the IM page shows about an order. */
    interface ImOrderInfo {
        String getImSecretKey();

        int getImProductId();

        long getImPassengerId();

        String getPassengerAvatar();

        String getPassengerName();

        String getDriverName();

        String getExtraInfo();

        String getExtraTitle();

        String getExtraContent();

        int getExtraType();

        String getThemeFirstColor();

        String getThemeMainColor();

        int getTextBackgroundRes();

        boolean isSpecialStyle();
    }

    /** How a contact (phone or IM) button shows, from the server. */
    class ContactBtnControlInfo implements Serializable {
        @SerializedName("show_type")
        public int showType;
        @SerializedName("intercept_msg")
        public String interceptMsg;

        public ContactBtnControlInfo() {
        }

        public ContactBtnControlInfo(int showType) {
            this.showType = showType;
        }
    }
}

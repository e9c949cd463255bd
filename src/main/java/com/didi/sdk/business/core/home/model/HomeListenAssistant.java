package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * dGetActivityInfo reply: the listen-assistant card and its switches.
 */
public class HomeListenAssistant extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("buttons")
        public List<ButtonStatusInfo> buttons;
    }

    public static class ButtonStatusInfo {
        @SerializedName("type")
        public int type;
        @SerializedName("status")
        public int status;
    }

    public enum ListenCardType {
        AUTO_GRAB_STATUS(1),
        LUCKY_BOX_STATUS(2),
        REALTIME_DEST_STATUS(3);

        public final int code;

        ListenCardType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}

/*
 * Gson model of the finish-order response. It covers the pre-finish flag, an optional
 * bargain-intercept prompt with two choices, and optional recording-extension info.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NOrderFinishResponse extends BaseNetResponse implements Serializable{

    @SerializedName("data")
    public NOrderFinishData data;

    /**
     * Select-type values for CommonData.selectType. These fields are mutable statics, not
     * constants.
     */
    public static int DEFAULT_SELECT_TYPE = -1;
    public static int FINISH_ORDER = 1;//完单
    public static int CANCEL_ORDER = 2;//取消订单

    public static class NOrderFinishData implements Serializable {
        /**
         * Only 1 counts as pre-finished in isPreFinished; 0, any other value, and an absent key do
         * not.
         */
        @SerializedName("is_pre_finish")
        public int isOrderPreFinished; //是否是预完单状态

        /**
         * Prompt shown before finishing. leftData and rightData each describe one option with its
         * own button text, token, select type and next step.
         */
        public static class BargainInterceptInfo implements Serializable{

            @SerializedName("strategy_type")
            public String strategyType;

            @SerializedName("title")
            public String title;

            @SerializedName("play_txt")
            public String playTxt;

            @SerializedName("left_data")
            public CommonData leftData;

            @SerializedName("right_data")
            public CommonData rightData;

            public static class CommonData implements Serializable {
                @SerializedName("tips")
                public String tips;

                @SerializedName("price")
                public String price;

                @SerializedName("content")
                public String content;

                @SerializedName("button_text")
                public String buttonText;

                @SerializedName("button_token")
                public String buttonToken;

                @SerializedName("select_type")
                public int selectType;

                @SerializedName("next_step")
                public int nextStep;
            }
        }

        public static class RecordDelayInfo implements Serializable{
            /**
             * Length of the recording extension for the order with this oid. The unit is not
             * stated by the model.
             */
            @SerializedName("prolonged_duration")
            public int prolongedDuration;

            @SerializedName("oid")
            public String oid;
        }

        @SerializedName("bargain_intercept_info")
        public BargainInterceptInfo bargainInterceptInfo;

        // 录音延长信息
        @SerializedName("record_delay_info")
        public RecordDelayInfo recordDelayInfo;

        public boolean isPreFinished(){
            return isOrderPreFinished == 1;
        }
    }
}

/*
 * Gson model of a trip-detail response: the "data" object becomes a TravelDetail holding a banner,
 * serial settings and a list of OrderInfo entries, each with its trip, passenger, action buttons
 * and optional price. OrderInfo also serves the IM and order-service interfaces by reading its
 * nested order_detail and passenger with fallbacks for missing objects. Driver identity and theme
 * values come from the DriverInfo singleton and ThemeColors, not from the response. The nested
 * types declared here implement Serializable, so they can travel with the enclosing object.
 */
package com.peltelin.driver.order_serving.traveldetail.model;

import android.text.TextUtils;

import tags.OrderTag;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.OrderServiceProvider;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.carpool.model.PriceInfo;

import theme.ThemeColors;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * 行程详情数据结构
 */
public class NTripInfoResponse extends BaseNetResponse implements Serializable {

    /**
     * Despite its name this holds the single "data" object rather than a list, and stays null when
     * the JSON has no "data".
     */
    @SerializedName("data")
    public TravelDetail travel_list;

    /*
     * 订单按钮信息中的提示框对象，为NULL则没有提示框
     */
    public static class OperationAlert implements Serializable {
        /**
         * These constants are the values of type below; 0 is also what Gson leaves when "type" is
         * absent, so a missing type reads as no alert.
         */
        public static final int ALERT_TYPE_NONE = 0;

        public static final int ALERT_TYPE_DIALOG = 1;

        public static final int ALERT_TYPE_HALF_SCREEN_DIALOG = 2;

        public static final int ALERT_TYPE_FULL_SCREEN_DIALOG = 3;

        public static final int ALERT_TYPE_INTERRUPT_WEB = 4;

        @SerializedName("type") public int type; //alert的类型

        /**
         * tts文字
         **/
        @SerializedName("tts") public String tts;

        /**
         * 内容
         **/
        @SerializedName("msg") public String msg;

        @SerializedName("btn_cancel") public String btn_cancel;

        /**
         * 提交按钮
         **/
        @SerializedName("btn_submit") public String btn_submit;

        /**
         * 提交地址
         **/
        @SerializedName("submit_url") public String submit_url;

        @SerializedName("interrupt_url") public String interrupt_url;

        /**
         * Deserialized by Gson straight into the dialog service's own DialogInfo type.
         */
        @SerializedName("hook_info") public DialogServiceProvider.DialogInfo hook_info;
    }

    /*
     * 订单按钮信息对象
     */
    public static class Operation implements Serializable {

        @SerializedName("event_id") public String event_id; //点击事件id

        @SerializedName("icon_url") public String icon; //图标

        @SerializedName("title") public String title; //标题

        @SerializedName("page_type") public int page_type; //页面类型

        @SerializedName("url") public String url;

        @SerializedName("disabled") public boolean disabled; //是否不可点

        @SerializedName("disabled_title") public String disabledTips; //不可点时气泡提示文案

        @SerializedName("sub_title") public String subTitle; //副标题

        /**
         * Gson leaves this at 0 when the field is absent.
         */
        @SerializedName("countdown_left_time") public int countdownLeftTime; //倒计时剩余时间

        /**
         * A non-null alert can still mean no prompt; check with hasAlert rather than a null test.
         */
        @SerializedName("alert") public OperationAlert alert;

        /**
         * Null when "extra_info" is absent, so read drunkReportQuestionId only after a null check.
         */
        @SerializedName("extra_info") public ExtraInfo extraInfo;

        /**
         * True only when an alert object exists and its type is not 0; for example
         * {"alert":{"msg":"x"}} yields type 0 and returns false.
         */
        public boolean hasAlert() {
            return alert != null && alert.type != OperationAlert.ALERT_TYPE_NONE;
        }

        //存储按钮中的一些特殊信息
        public static class ExtraInfo implements Serializable {
            @SerializedName("question_id") public String drunkReportQuestionId; //醉酒举报对应的问卷ID
        }
    }

    /*
     * 订单中的行程对象
     */
    public static class OrderDetail implements Serializable {

        @SerializedName("oid") public String oid;

        @SerializedName("status") public int status;

        @SerializedName("from") public String from;

        @SerializedName("to") public String to;

        /**
         * Returned by OrderInfo.cityId as the city identifier.
         */
        @SerializedName("area") public String area;

        @SerializedName("sid") public int sid;

        /**
         * JSON key "business_id" maps to this misspelled field; getBusinessId reads it.
         */
        @SerializedName("business_id") public int bussines_id;

        /**
         * Holds the "passenger_count_desc" text, not a number.
         */
        @SerializedName("passenger_count_desc") public String passenger_count;

        @SerializedName("strive_car_level") public String strive_car_level;

        @SerializedName("stopover_point_text")
        public String stopoverPointText; //显示用的经停点文本

        @SerializedName("order_departure_time") public String orderDepartureTime;
    }

    //订单中的乘客对象
    public static class PassengerInfo implements Serializable {

        @SerializedName("passenger_id") public long passenger_id;

        @SerializedName("nickname") public String nickname;

        @SerializedName("star") public String star;

        @SerializedName("headpic") public String headpic;
    }

    /*
     * 订单信息对象
     */
    public static class OrderInfo implements Serializable,
            IMServiceProvider.ImOrderInfo, OrderServiceProvider.OrderDataSource {

        /**
         * May be null; every OrderInfo getter that reads it supplies a fallback instead of
         * throwing.
         */
        @SerializedName("order_detail") public OrderDetail order_detail;

        @SerializedName("passenger") public PassengerInfo passenger;

        //im 相关
        @SerializedName("im_product_id") public int imProductId;
        /**
         * JSON key "im_key", handed to the IM service through getImSecretKey.
         */
        @SerializedName("im_key") public String imSecretKey;
        @SerializedName("im_passenger_id") public long im_passenger_id;

        /**
         * Null when the key is absent; it is not replaced with an empty list.
         */
        @SerializedName("operations") public List<Operation> operations;

        @SerializedName("phone_control") public IMServiceProvider.ContactBtnControlInfo phoneControlInfo;

        @SerializedName("im_control") public IMServiceProvider.ContactBtnControlInfo imControlInfo;

        @SerializedName("order_tag_desc") public String orderTagDesc;

        @SerializedName("tag_list") public List<OrderTag> tagList;

        //价格对象，可能为null
        @SerializedName(value = "price_info") public PriceInfo priceInfo;

        @SerializedName("customer_link") public String customerLink;

        @Override
        public String getImSecretKey() {
            return imSecretKey;
        }

        @Override
        public int getBusinessId() {
            // Falls back to 0 when the trip object is missing.
            return order_detail != null ? order_detail.bussines_id : 0;
        }

        @Override
        public int getSid() {
            return order_detail != null ? order_detail.sid : 0;
        }

        @Override
        public String cityId() {
            // Empty string when there is no trip object.
            return order_detail != null ? order_detail.area : "";
        }

        @Override
        public String getExtraInfo() {
            // This model carries no extra IM payload, so the extra-info getters here return null
            // or 0.
            return null;
        }

        @Override
        public String getExtraTitle() {
            return null;
        }

        @Override
        public long getImPassengerId() {
            return im_passenger_id;
        }

        @Override
        public long getDriverId() {
            // Taken from the process-wide DriverInfo instance, not from the response.
            return DriverInfo.getInstance().getId();
        }

        @Override
        public String getOrderId() {
            return order_detail!= null ? order_detail.oid : "";
        }

        @Override
        public String getPassengerAvatar() {
            return passenger != null ? passenger.headpic : "";
        }

        @Override
        public String getPassengerName() {
            // Uses "乘客" only when passenger is null; a passenger with a null nickname still
            // returns null. Braces are stripped, so "{abc}" becomes "abc".
            String nickname = passenger != null ? passenger.nickname : "乘客";
            if (!TextUtils.isEmpty(nickname)) {
                nickname = nickname.replace("{", "");
                nickname = nickname.replace("}", "");
            }
            return nickname;
        }

        @Override
        public int getOrderStatus() {
            // Fallback status is 12 when the trip object is missing.
            return order_detail != null ? order_detail.status : 12;
        }

        @Override
        public String getCarLevel() {
            return order_detail != null ? order_detail.strive_car_level : "";
        }

        @Override
        public String getDriverName() {
            return DriverInfo.getInstance().getName();
        }

        @Override
        public String getExtraContent() {
            return null;
        }

        @Override
        public int getExtraType() {
            return 0;
        }

        @Override
        public String getThemeFirstColor() {
            // Theme colors come from ThemeColors at call time, not from the server data.
            return ThemeColors.getFirstColor();
        }

        @Override
        public String getThemeMainColor() {
            return ThemeColors.getMainColor();
        }

        @Override
        public int getTextBackgroundRes() {
            // Always the same local drawable, independent of the order.
            return R.drawable.hh_main_im_text_bg;
        }

        @Override
        public int getImProductId() {
            return imProductId;
        }

        @Override
        public boolean isSpecialStyle() {
            return false;
        }
    }

    /**
     * Unlike showPickupSendSequence, show_button has no boolean helper; callers compare the int
     * themselves.
     */
    public static class SerialInfo implements Serializable {
        @SerializedName("show_button") public int show_button;

        @SerializedName("explain_text") public String explain_text;

        @SerializedName("online_text") public String online_text;

        @SerializedName("offline_text") public String offline_text;
    }

    /**
     * Tips implements Serializable, like the other nested types, since TravelDetail holds one
     * and is itself Serializable.
     */
    public static class Tips implements Serializable {

        @SerializedName("icon") public String tipsIcon; // 提示图标

        @SerializedName("text") public String tipsText; // 文案

        @SerializedName("background_color") public String backgroundColor; // 背景色

        @SerializedName("font_color") public String fontColor; // 字体颜色

        @SerializedName("url") public String url;
    }

    public static class TravelDetail implements Serializable {

        //1则显示，0不显示
        @SerializedName("show_pickup_send_sequence") public int showPickupSendSequence;

        /**
         * JSON key "special_tag"; null when the server sends no banner.
         */
        @SerializedName("special_tag") public Tips tips; // 提示数据

        /**
         * Concrete ArrayList because TravelDetailView.addOrderViews takes that type; may be null
         * or empty, and bindTravelDetail skips both.
         */
        @SerializedName("order_list") public ArrayList<OrderInfo> order_list;

        @SerializedName("serial_info") public SerialInfo serial_info;

        /**
         * Only exactly 1 counts as shown; 0, a missing field or any other value such as 2 returns
         * false.
         */
        public boolean isShowPickupSendSequence() {
            return showPickupSendSequence == 1;
        }
    }
}

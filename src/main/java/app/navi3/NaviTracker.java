/*
 * Static helpers that report navigation UI actions as analytics events through EventTracker. Each
 * method names one event, attaches its arguments under fixed attribute keys, sometimes adding ids
 * from BizPresenterManager, and then calls track(). No state is kept between calls. The charge
 * popup, dynamic route and end-slide methods differ from the rest: they skip the event on missing
 * input, add attributes only when present or derive a value before sending.
 */
package app.navi3;

import android.text.TextUtils;

import com.didi.navi.outer.navigation.DynamicRouteListener;

import biz.BizPresenterManager;

public class NaviTracker {
    /**
     * Integer codes for where navigation was entered from; this class only passes refer values
     * through and never reads these constants.
     */
    public static final int REFER_HOME_PAGE = 0;
    public static final int REFER_DEST_CONFIRM = 1;
    public static final int REFER_MULTI_ROUTES = 2;
    public static final int REFER_LIGHT_NAVI = 3;
    public static final int REFER_CARMATE_ORDER_FINISH = 4;
    public static final int REFER_DRIVER_MARKET = 5;
    public static final int REFER_MAP_THEME_PAGE = 6;


    // 轻导航开启的手段
    public static final int LIGHT_REFER_CLICK = 1; // 主动点击
    /**
     * Codes for how light navigation started: 1 for a tap, 2 for an automatic start.
     */
    public static final int LIGHT_REFER_AUTO = 2; // 自动

    /**
     * Order stage codes; only PICKUP and WAIT are used here, by trackEndSlideTouch.
     */
    public static final int OMEGA_ORDER_STAGE_DEFAULT = 0;
    public static final int OMEGA_ORDER_STAGE_PICKUP = 1;
    public static final int OMEGA_ORDER_STAGE_WAIT = 2;
    public static final int OMEGA_ORDER_STAGE_SENDOFF = 3;
    public static final int OMEGA_ORDER_STAGE_SELFDRIVING = 4;

    /**
     * Each argument goes to the attribute key beside it, for example orderId under pattern, so
     * changing a key changes the field the analytics side receives.
     */
    public static void trackSelfdrivingSpeedSwitchClick(String passengerId, String orderId, String naviType, String speedType) {
        EventTracker.newEvent("pub_map_selfdriving_innavi_speedswitch_ck")
                .putAttr("passenger_id", passengerId)
                .putAttr("pattern", orderId)
                .putAttr("navi_type", naviType)
                .putAttr("tripid", speedType)
                .track();
    }

    public static void trackFullViewClick(String passengerId, String orderId, String naviType) {
        EventTracker.newEvent("pub_map_selfdriving_innavi_fullview_ck")
                .putAttr("passenger_id", passengerId)
                .putAttr("pattern", orderId)
                .putAttr("navi_type", naviType)
                .track();
    }

    /**
     * The switch state is sent as the int it arrives as, with no mapping.
     */
    public static void trackSoundSwitchClick(String passengerId, String orderId, int status) {
        EventTracker.newEvent("pub_map_selfdriving_innavi_soundswitch_ck")
                .putAttr("passenger_id", passengerId)
                .putAttr("pattern", orderId)
                .putAttr("switch", status)
                .track();
    }

    public static void trackRefreshClick(String passengerId, String orderId) {
        EventTracker.newEvent("pub_map_selfdriving_innavi_refresh_ck")
                .putAttr("passenger_id", passengerId)
                .putAttr("pattern", orderId)
                .track();
    }

    public static void trackSetupSwitchClick(String passengerId, String orderId) {
        EventTracker.newEvent("pub_map_selfdriving_innavi_setup_sw")
                .putAttr("passenger_id", passengerId)
                .putAttr("pattern", orderId)
                .track();
    }

    /**
     * The only event here that carries nothing but the passenger id.
     */
    public static void trackStopNaviClick(String passengerId) {
        EventTracker.newEvent("pub_map_selfdriving_stopnavi_ck")
                .putAttr("passenger_id", passengerId)
                .track();
    }

    /**
     * Fills the optional arguments with defaults: eventId "" and typeStatus -1 drop those
     * attributes, trigger_timing is 1, and avoidJamType -1 is still sent when showType is
     * avoidjam.
     */
    public static void trackChargePopupDefault(String naviType, String action, String tripId, String showType, long showTime, String msg, String travelId, boolean isOnForeground) {
        trackChargePopupClick(naviType, action, tripId, showType, showTime, msg, travelId, isOnForeground, "", -1 , 1, -1);
    }

    /**
     * TextUtils.isEmpty covers null too, so a null or empty action sends no event at all.
     */
    public static void trackChargePopupClick(String naviType, String action, String tripId, String showType, long showTime, String msg, String travelId, boolean isOnForeground, String eventId, int typeStatus, int data, int avoidJamType) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // The passenger id comes from BizPresenterManager, not from an argument, unlike most
        // events in this class.
        EventTracker.EventBuilder event = EventTracker.newEvent("pub_map_selfdriving_innavi_chargepopup_ck")
                .putAttr("passenger_id", BizPresenterManager.getInstance().getPassengerId())
                .putAttr("navi_type", naviType)
                .putAttr("click_type", action)
                .putAttr("card_type", showType)
                .putAttr("stay_time", showTime)
                .putAttr("tripid", tripId)
                .putAttr("pattern", msg)
                .putAttr("order_id", travelId)
                .putAttr("show_type", isOnForeground ? "foreground" : "background")
                .putAttr("trigger_timing", data)
                ;
        // event_id is attached only when eventId is non-empty.
        if(!TextUtils.isEmpty(eventId)){
            event.putAttr("event_id", eventId);
        }
        // Any typeStatus of 0 or more is attached; -1, as sent by trackChargePopupDefault, is left
        // out.
        if(typeStatus > -1){
            event.putAttr("type_status", typeStatus);
        }
        // TextUtils.equals accepts null, so a null showType just skips the avoidjam attribute.
        if (TextUtils.equals(showType, "avoidjam")) {
            NaviLog.logInfo("Omage", "clickFastRoadView: avoidJamType = " + avoidJamType);
            event.putAttr("avoidjam_type", avoidJamType);
        }
        event.track();
        // Logs the attributes after track(), showing exactly what was sent.
        NaviLog.logInfo("Omage", "pub_map_selfdriving_innavi_chargepopup_ck : " + event.getAttrs());
    }

    /**
     * Both route summaries are required; if either is null, only a log line is written.
     */
    public static void trackDynamicRouteClick(String orderId, int isRouteClick, DynamicRouteListener.RouteSimpleInfo oldRoute, DynamicRouteListener.RouteSimpleInfo newRoute) {
        if (oldRoute != null && newRoute != null) {
            // 新路线比旧路线的 eta 少 180 以上记为 1, 否则记为 2
            int routeType = oldRoute.eta - newRoute.eta > 180L ? 1 : 2;
            // Example: old eta 900 and new eta 700 differ by 200, which is over 180, so route_type
            // is 1; a difference of 150, or exactly 180, gives 2.
            EventTracker.newEvent("map_wyc_avoid_jam_carshare_ck")
                    .putAttr("pub_city_id", BizPresenterManager.getInstance().getCityId())
                    .putAttr("pub_driver_id", BizPresenterManager.getInstance().getPassengerId())
                    .putAttr("order_id", orderId)
                    .putAttr("pub_diia_triggertime", System.currentTimeMillis())
                    .putAttr("travel_id", BizPresenterManager.getInstance().getTravelId())
                    .putAttr("is_route_click", isRouteClick)
                    .putAttr("old_route_distance", oldRoute.eda)
                    .putAttr("new_route_distance", newRoute.eda)
                    .putAttr("old_route_eta", oldRoute.eta)
                    .putAttr("new_route_eta", newRoute.eta)
                    .putAttr("route_type", routeType)
                    .track();
            // Returns so the null-route log below is written only when no event was sent.
            return;
        }
        NaviLog.logInfo("clickDynamicRouteView", "route info is null");
    }

    public static void trackChargePopupSwitch(String passengerId, String naviType, String tripId) {
        EventTracker.newEvent("pub_map_selfdriving_innavi_chargepopup_sw")
                .putAttr("passenger_id", passengerId)
                .putAttr("navi_type", naviType)
                .putAttr("tripid", tripId)
                .track();
    }

    public static void trackElectronicEyeSwitch(String passengerId) {
        EventTracker.newEvent("pub_map_selfdriving_innavi_electroniceye_sw")
                .putAttr("passenger_id", passengerId)
                .track();
    }

    /**
     * Remaining distance and time go out as the int values given, under remain_dist and
     * remain_time.
     */
    public static void trackCompleteNavi(String passengerId, String orderId, String naviType, String WAY, String tripId, int tripStep, int dist, int etaTime) {
        EventTracker.newEvent("pub_map_selfdriving_innavi_completenavi")
                .putAttr("passenger_id", passengerId)
                .putAttr("pattern", orderId)
                .putAttr("navi_type", naviType)
                .putAttr("tripid", tripId)
                .putAttr("way", WAY)
                .putAttr("trip_step", tripStep)
                .putAttr("remain_dist", dist)
                .putAttr("remain_time", etaTime)
                .track();
    }

    /**
     * The status int goes to information_type unchanged.
     */
    public static void trackSpeedInformationSwitch(String driverId, String fromName, int toStatus, String tripId) {
        EventTracker.newEvent("pub_map_selfdriving_innavi_speedinformation_sw")
                .putAttr("passenger_id", driverId)
                .putAttr("navi_type", fromName)
                .putAttr("information_type", toStatus)
                .putAttr("tripid", tripId)
                .track();
    }

    /**
     * Uses the same six attribute keys as trackNaviSwitch, filled from its arguments in the same
     * order, but sends no way attribute.
     */
    public static void trackLightNaviSwitch(String travelId, String orderId, int refer, int driverId, String fromName, int toStatus) {
        EventTracker.newEvent("pub_map_selfdriving_innavi_lightnavi_sw")
                .putAttr("passenger_id", travelId)
                .putAttr("pattern", orderId)
                .putAttr("refer", refer)
                .putAttr("start_type", driverId)
                .putAttr("tripid", fromName)
                .putAttr("trip_step", toStatus)
                .track();
    }

    /**
     * Each argument fills the key in its own position, with refer, start_type and trip_step sent
     * as ints.
     */
    public static void trackNaviSwitch(String passengerId, String orderId, int refer, int startType, String tripId, int tripStep, String way) {
        EventTracker.newEvent("pub_map_selfdriving_navi_sw")
                .putAttr("passenger_id", passengerId)
                .putAttr("pattern", orderId)
                .putAttr("refer", refer)
                .putAttr("start_type", startType)
                .putAttr("tripid", tripId)
                .putAttr("trip_step", tripStep)
                .putAttr("way", way)
                .track();
    }

    /**
     * Uses trip_id, not the tripid key used by the other events, and so does the next method.
     */
    public static void trackHorizontalExposure(String driverId, String orderId) {
        EventTracker.newEvent("pub_selfdriving_navi_horiz_ex")
                .putAttr("passenger_id", driverId)
                .putAttr("trip_id", orderId)
                .track();
    }

    public static void trackHorizontalEnable(String driverId, String orderId) {
        EventTracker.newEvent("pub_selfdriving_navi_horiz_en")
                .putAttr("passenger_id", driverId)
                .putAttr("trip_id", orderId)
                .track();
    }

    /**
     * 触屏滑动结束页“关闭”热区
     * <p>
     * order_stage 订单阶段(传入 1 时记为 1, 其余记为 2)
     * order_id 订单id
     * status 关闭类型
     */
    public static void trackEndSlideTouch(String order_id, int orderStage, int status) {
        // Example: orderStage 1 maps to OMEGA_ORDER_STAGE_PICKUP (1); 0, 2, 3 or any other value
        // maps to OMEGA_ORDER_STAGE_WAIT (2).
        int order_stage = orderStage != 1 ? OMEGA_ORDER_STAGE_WAIT : OMEGA_ORDER_STAGE_PICKUP;
        // Logs the raw orderStage argument, not the mapped order_stage value that is sent.
        NaviLog.logInfo("DidiNaviOmegaReport", "naviTouchToCloseOfEndSlide, oid:" + order_id + ", os:" + orderStage + ", stu:" + status);
        EventTracker.newEvent("map_d_localnavi_end_sd")
                .putAttr("order_id", order_id)
                .putAttr("order_stage", order_stage)
                .putAttr("status", status)
                .track();
    }
}

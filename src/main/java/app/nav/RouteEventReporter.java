/*
 * Sends tracking events through Tracker: each method creates an event under a fixed name, attaches
 * parameters and sends it at once, keeping no state. Duration methods post delta as its decimal
 * string under key "time"; click methods post no parameters or the click location and an
 * identifier.
 */
package app.nav;

import tracking.Tracker;
import com.didi.nav.driving.sdk.params.NavSdkParams;

public class RouteEventReporter {
    /**
     * 多路线页面停留时间
     */
    public static void reportMultiRoutesAllTime(long delta) {
        // delta goes out exactly as the caller measured it; no unit conversion happens here.
        Tracker.newEvent("multiRoutesAllTime").put("time", String.valueOf(delta)).send();
    }

    /**
     * 事件描述：进入页面点击导航图标/进入页点击选择此路线或将结果页中地图展示的导航路线改为地图中点选了其他路线
     * 按钮/点/区域位置：进入页导航图标/进入页选择此路线/其他路线
     * 埋点id：map_selfdriving_routeselection_route
     * 详细描述：标记点击位置
     */
    public static void reportRouteSelect(String where, String driverId) {
        // The driverId argument is sent under key "route_id".
        Tracker.newEvent("map_selfdriving_routeselection_route")
                .put("click", where)
                .put("route_id", driverId)
                .send();
    }

    /**
     * 进入送驾导航页的时间
     */
    public static void reportSelfNavAllTime(long delta) {
        Tracker.newEvent("selfNavAllTime").put("time", String.valueOf(delta)).send();
    }

    /**
     * 事件描述：点击底部出现的搜索区域，进入搜索页
     * 按钮/点/区域位置：底部出现的搜索区域，进入搜索页
     * 埋点id：map_selfdriving_routeselection_search
     */
    public static void reportRouteSearch() {
        Tracker.newEvent("map_selfdriving_routeselection_search").send();
    }

    /**
     * 事件描述：点击此按钮切换起点和终点
     * 按钮/点/区域位置：此按钮切换起点和终点
     * 埋点id：map_selfdriving_routeselection_sw
     */
    public static void reportRouteSwitch() {
        Tracker.newEvent("map_selfdriving_routeselection_sw").send();
    }

    /**
     * 多路线首屏的总时长
     */
    public static void reportMultiRoutesMainTime(long delta) {
        Tracker.newEvent("multiRoutesMainTime").put("time", String.valueOf(delta)).send();
    }

    /**
     * 点击结果页交换起终点的按钮
     */
    public static void reportHomeResultSwitch() {
        Tracker.newEvent("map_selfdriving_homepage_result_sw").send();
    }

    /**
     * 路线选择页的重置按钮，起终点还原成原来的点
     */
    public static void reportRouteReset() {
        Tracker.newEvent("map_selfdriving_routeselection_reset").send();
    }


    /**
     * 进入多路线页面取消回到首页
     */
    public static void reportRouteBack() {
        Tracker.newEvent("map_selfdriving_routeselection_back").send();
    }

    /**
     * 进入到结果页 点击 切换路线的按钮
     */
    public static void reportResultRouteCheck() {
        Tracker.newEvent("map_selfdriving_result_routeselection_ck").send();
    }

    /**
     * 开始接送乘的总时间
     */
    public static void reportSelfDrivingMainTime(long delta) {
        Tracker.newEvent("selfDrivingMainTime").put("time", String.valueOf(delta)).send();
    }

    /**
     * 上报选择其他路线点击
     */
    public static void reportRouteSelectOther(String where, String driverId) {
        // Same event name and keys as reportRouteSelect, so the two cannot be told apart in the
        // collected data.
        Tracker.newEvent("map_selfdriving_routeselection_route")
                .put("click", where)
                .put("route_id", driverId)
                .send();
    }

    /**
     * 送驾进行的总时长
     */
    public static void reportSelfNavMainTime(long delta) {
        Tracker.newEvent("selfNavMainTime").put("time", String.valueOf(delta)).send();
    }

    public static void reportRouteRenew() {
        Tracker.newEvent("map_selfdriving_routeselection_renew").send();
    }

    public static void reportHomeStart(int destInputWay, String from) {
        // Reads the driver id from the NavSdkParams singleton at call time, and sends destInputWay
        // and from as "dest_input_way" and "source".
        Tracker.newEvent("map_selfdriving_homepage_start").put("driver_id", NavSdkParams
                .getInstance().getDriverId()).put("dest_input_way", destInputWay).put("source",
                from)
                .send();
    }

    public static void reportRouteCondition() {
        Tracker.newEvent("map_selfdriving_routeselection_condition").send();
    }
}

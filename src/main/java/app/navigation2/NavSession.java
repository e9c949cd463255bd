/*
 * Contract for a navigation session: it stores a navigation stage, receives lifecycle events from
 * route start through arrival and finish, and reports the vehicle's current route point, speed and
 * simulation mode.
 */
package app.navigation2;

import com.didi.map.core.point.DoublePoint;

public interface NavSession {

    /**
     * Vehicle position snapshot returned by getRoutePoint: a point with its heading, and flags
     * that mark key points and segment points.
     */
    class RoutePoint {
        public DoublePoint point;
        public float heading;

        public boolean isKeyPoint;
        public boolean isSegmentPoint;
    }

    /**
     * 设置导航阶段
     * @param stage
     */
    void setNavStage(int stage);

    /**
     * 获取当前导航阶段
     * @return 导航阶段
     */
    int getNavStage();

    void onRouteStart();
    void onRouteStop();

    void onGpsLost();
    void onReroute();
    void onOffRoute();
    void onStageEnd();

    void onArrival();
    void onNavFinish();

    // 获取车辆状态
    RoutePoint getRoutePoint();

    // 获取速度
    int getSpeed();

    /**
     * 设置是否仿真
     * @param flag
     */
    void setSimulating(boolean flag);
}

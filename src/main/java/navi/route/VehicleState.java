/*
 * Mutable snapshot of a vehicle's motion, its start and end points, the points already passed, its
 * latest attach result and the current route id.
 */
package navi.route;

import navigation.AttachResult;

import com.didi.map.outer.model.LatLng;

import java.util.List;

// 车辆状态
public class VehicleState {
    public float dromVelocity;   // 从源地点对应的车速
    public float fromAngle;  //瞄准角度
    public int fromAccuracy; //gps精度
    public int yaw; // 规划策略
    public byte[] encrypted_param = null;
    public LatLng fromPoint; /* 导航开始点 */
    public LatLng toPoint; /* 导航终止点 */
    /**
     * Has no initializer, so it is null until assigned.
     */
    public List<LatLng> passedPoint; /*已经经过的点*/
    public AttachResult lastAttached; /* 最近关联点*/
    public String curRouteid; /* 当前路径的id号 */
}

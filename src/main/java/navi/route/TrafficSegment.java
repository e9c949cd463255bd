/*
 * One traffic-status span of a route, bounded by point indexes with matching LatLng endpoints;
 * both ratios default to 0.
 */
package navi.route;

import com.didi.map.outer.model.LatLng;

/**
 * 路线交通
 */
public class TrafficSegment {

    public int startIndex;  // 交通状态开始点在route中的index
    public int endIndex; // 交通状态终点在route中的index
    public int status;      // 路线实时拥堵信息
    public int startRatio = 0;
    public int endRatio = 0;
    public LatLng startPoint;
    public LatLng endPoint;
}

/*
 * Links a map point to its route-point index and an optional pass-point index.
 */
package navi.model;

import com.didi.common.map.model.LatLng;

public class RouteIndexPoint {
	public LatLng point = null; // 该特殊点在地图上的坐标
	public int coorIndex = 0; // 该点位置在路线点中的下标
	public int passPointIndex = -1; // 途径点<passPointIndex> 未定义<-1>
}

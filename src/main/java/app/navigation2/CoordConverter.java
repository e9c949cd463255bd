/*
 * Static helpers for converting map coordinates between the micro-degree GeoPoint form and LatLng,
 * plus route-length measuring and shared navigation state held in public static fields.
 */
package app.navigation2;

import navigation.OrderContext;
import navigation.NavCallback;

import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.model.LatLng;

import app.nav.GeoUtils;

import java.util.List;

/**
 * 地图坐标转换工具类
 */
public class CoordConverter {

	// 订单信息
	public static OrderContext DidiOrder = null;

	public static boolean boArrivedDestination = false;

	static public int navVersion = 1;

	public static int pbDynamicTime;

	// 两个下标之间的路线长度，与下标顺序无关
	public static float pathLengthBetween(List<LatLng> path, int from, int to)
	{
		float sum = 0F;
		if (null != path && (path.size() > from) && (path.size() > to))
		{
			// Only the sign of the sum depends on dir; the loop always walks from the larger index
			// down to the smaller, so from=1, to=3 sums segments 3→2 and 2→1.
			int dir = from >= to ? 1 : -1 ;
			int start = dir == 1 ? from : to;
			int end = dir  == 1 ? to : from;
			// Equal indices skip the loop and give 0; indices not below the list size also give 0.
			for (int i = start; i > end; i--)
			{
				sum += GeoUtils.distanceBetween(path.get(i), path.get(i - 1));
			}
			sum *= dir;
		}
		// Taking the absolute value undoes the sign applied above, so the result never depends on
		// argument order.
		return Math.abs(sum);
	}

	@Deprecated
	public static void registerCallback(NavCallback callback)
	{

	}

	public static LatLng toLatLng(GeoPoint point) {
		// Micro-degree integers are divided by 1E6, so a latitude of 39900000 becomes 39.9
		// degrees.
		return point == null ? null
				: new LatLng(point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6);
	}

	public static GeoPoint toGeoPoint(double latitudeD, double longitudeD) {
		// The int cast truncates toward zero, so precision below one micro-degree is dropped.
		return new GeoPoint((int) (latitudeD * 1E6), (int) (longitudeD * 1E6));
	}

	public static GeoPoint toGeoPointFromLatLng(LatLng latlng) {
		return new GeoPoint((int) (latlng.latitude * 1E6), (int) (latlng.longitude * 1E6));
	}

}

/*
 * A view of a computed route that implementations supply, through getters only: identity,
 * endpoints, point lists, segments and polylines, lane names, time, length, and flags for
 * finished, reversed, main and backup. It defines no behavior itself, so the meaning of each value
 * rests on the implementing class.
 */
package navi.model;

import com.didi.common.map.model.LatLng;

import java.util.List;

public interface RouteInfo {
	
	public int getPointIndex(int extendCount);

	public String getRouteId();

	public String getRouteName();

	public String getRouteSign();

	public LatLng getOriginPoint();

	public LatLng getDestinationPoint();

	public com.didi.common.map.model.hundredtwelveecxzidadq_2.hundredtwelveijfsghx_2[] getSegments();
	
	public List<LatLng> getRoutePoints();
	public List<LatLng> getDetailPoints();
	public List<RouteIndexPoint> getWayPoints();
	
	public List<Integer> getIndexes();
	
	public int getSegmentCount();

	/**
	 * 车道信息
	 */
	public List<String> getLaneNames();
	

	/**
	 * 判断算路是否结束
	 */
	public boolean isFinished();

	public int getTime();
	
	public boolean isReversed();

	public com.didi.common.map.model.Polyline.Segment[] getPolylines();
	public int getLength();
	public List<LatLng> getSegmentPoints();
	public boolean isMainRoute();
	public boolean isBackupRoute();
	
}

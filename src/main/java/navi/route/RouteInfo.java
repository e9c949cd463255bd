/*
 * Mutable route record holding a point list with traffic segments, road names, toll and light
 * positions, and display settings. roadnames, tollList, lightList and tollPrices start as empty
 * lists, so they need no null check, but points and traffics start null.
 */
package navi.route;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

/**
 * 路线对象
 */
public class RouteInfo {

    public static final int NOT_HIDE = -1;
    public String routeid;      // 路线id
    public int eta;             // 路线预计完成时间
    public ArrayList<LatLng> points; // 路线点(经纬度)
    public ArrayList<TrafficSegment> traffics; // 路线交通路况
    public ArrayList<RouteSectionWithName> roadnames = new ArrayList<>(); // 道路名字列表
    public ArrayList<LatLng> tollList = new ArrayList<>(); // 过收费站经纬度列表
    public ArrayList<LatLng> lightList = new ArrayList<>(); // 过红绿灯经纬度列表
    public ArrayList<Long> tollPrices = new ArrayList<>(); // 收费站对应的费用列表
    public boolean isShowLight = false;//是否显示红绿灯
    /**
     * Defaults to NOT_HIDE, which is -1 and so outside any valid list index.
     */
    public int hideIndex = NOT_HIDE;//隐藏路线的点
    public LatLng destinationPoint = null;

    public int circleFillCorlor = 0;
    public int circleStrokeColor = 0;

}

/*
 * Integer codes 0 to 3 for the navigation type; code 3, NAVITYPE_OTHER, carries no label.
 */
package nav.type;

public class NaviTypes {
    public static final int NAVITYPE_ORDER = 0; // 正常订单导航
    public static final int NAVITYPE_HEAT = 1; // 热点规划
    public static final int NAVITYPE_SELFDRING = 2; // 自驾
    public static final int NAVITYPE_OTHER= 3;
}

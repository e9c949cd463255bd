/*
 * Process-wide map display settings held in mutable static fields. The current mode starts as the
 * 3D navigation constant, lane drawing starts on and camera display starts off.
 */
package navigation;

public class MapModeConfig {

    public static final int NAVI_MAP_MODE_3DNAVIGATION = 1;
    public static final int NAVI_MAP_MODE_2DFULLBROWSER = 2;
    public static final int NAVI_MAP_MODE_2DFULLBROWSER_SECOND = 22;
    public static final int NAVI_MAP_MODE_2DNAVIGATION = 3;
    public static final int NAVI_MAP_MODE_2DFULLBROWSER_NEARESTPASSPOINT = 4;
    public static final int NAVI_MAP_MODE_LIGHT = 5;

    //当前导航地图的显示模式
    public static int curNaviMapMODE = NAVI_MAP_MODE_3DNAVIGATION;

    /* 是否画车道信息 */
    public static boolean isShowNaviLane = true;

    /* 是否显示摄像头 */
    public static boolean isShowCamera = false;

}

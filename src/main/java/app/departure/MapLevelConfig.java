/*
 * Reads map zoom levels, the drag adsorb rate and several feature switches from Apollo toggles,
 * falling back to built-in constants whenever a toggle is not allowed. When no experiment applies,
 * the zoom getters return 14 for the minimum, 17 for the homepage default and 18 for the
 * confirm-start default. Every call queries Apollo afresh, because nothing is cached in this
 * class.
 */
package app.departure;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class MapLevelConfig {
    /**
     * The string constants are Apollo toggle names or experiment parameter keys; the float
     * constants are the fallbacks used when a toggle is off or a parameter is missing.
     */
    public static final String MIN_MAPLEVEL = "min_maplevel";
    public static final String TAG = "hundredtwelveceqkykksf";
    public static final String KF_HOMEPAGE_BESTVIEW_MAPLEVEL_AB =
            "kf_homepage_bestview_maplevel_AB";
    public static final String MAP_BUG_FIX_RESET_CONTROL = "map_bug_fix_reset_control";
    public static final String REMOVE_FENCE_BEFORE_REQUEST = "remove_fence_before_request";
    public static final String REMOVE_REGO_REPLACE = "remove_rego_replace";
    public static final String ROAM_PICKUP_TITLE_FOLD_STRATEGY = "roam_mapPickUpTitle_foldStrategy";

    //自适应比例法的初始时候的基础值
    public static final float DEFAULT_ADOSORB_RATE = 50F / 1000F;
    //自适应比例法中的默认地图级别
    public static final float DEFAULT_NORMAL_LEVEL = 18;
    //自适应比例法中的最小级别
    public static final float DEFAULT_MIN_LEVEL_VAL = 14;
    /**
     * Homepage fallback zoom used by getHomepageDefaultLevel, one level below
     * DEFAULT_NORMAL_LEVEL.
     */
    public static final float DEFAULT_LEVEL_VAL = 17;
    public static final String MIN_MAPLEVEL_WIDGET = "min_maplevel_widget";
    public static final String NORMAL_MAPLEVEL_WIDGET = "normal_maplevel_widget";
    public static final String NORMAL_MAPLEVEL = "normal_maplevel";
    public static final String HOMEPAGE_MAPLEVEL_ANDROID = "map_homepage_bestview_maplevel_android";
    public static final String CONFIRMSTART_MAPLEVEL_ANDROID = "map_confirmstart_bestview_maplevel_android";// 确认上车点地图级别
    public static final String DISABLE_FIX_MOVE_MAP_TO_RGEO = "map_disable_fix_startbiz_move_map_to_rgeo";


    /**
     * 获取控制开关，是否开启。
     */
    public static boolean isEnabled() {
        // Always returns true; no toggle is read.
        return true;
    }

    public static float getKfMinMapLevel() {
        IToggle toggle = Apollo.getToggle(KF_HOMEPAGE_BESTVIEW_MAPLEVEL_AB);
        // With the toggle on, the experiment's min_maplevel parameter wins, defaulting to 14 when
        // absent; with the toggle off the result is 14.
        if (toggle.allow()) {
            float defaultMinlevel = DEFAULT_MIN_LEVEL_VAL;
            return toggle.getExperiment().getParam(MIN_MAPLEVEL, defaultMinlevel).floatValue();

        }
        return DEFAULT_MIN_LEVEL_VAL;
    }

    public static boolean isDisableFixMoveMapToRgeo() {
        IToggle toggle = Apollo.getToggle(DISABLE_FIX_MOVE_MAP_TO_RGEO);
        if (toggle.allow()) {
            return true;
        }
        return false;
    }

    public static boolean isDistanceAdsorbAfterPoiEnabled() {
        IToggle toggle = Apollo.getToggle("android_enable_distance_adsorb_after_poi");
        if (toggle.allow()) {
            return true;
        }
        return false;
    }

    /**
     * 按场景获取最小地图级别，默认14
     */
    public static float getMapLevelForScene(String scene, boolean isWidget) {
        float mapLevel = DEFAULT_MIN_LEVEL_VAL;
        IToggle toggle;
        // Only "homepage" and "pickupconfirm" consult a toggle; any other scene, or a toggle that
        // is not allowed, gives 14. On the homepage, isWidget chooses min_maplevel_widget instead
        // of min_maplevel.
        if ("homepage".equals(scene)) {
            toggle = Apollo.getToggle(HOMEPAGE_MAPLEVEL_ANDROID);
            if (toggle.allow()) {
                mapLevel = toggle.getExperiment().getParam(isWidget ? MIN_MAPLEVEL_WIDGET : MIN_MAPLEVEL, DEFAULT_MIN_LEVEL_VAL).floatValue();
            }
        } else if ("pickupconfirm".equals(scene)) {
            toggle = Apollo.getToggle(CONFIRMSTART_MAPLEVEL_ANDROID);
            if (toggle.allow()) {
                mapLevel = toggle.getExperiment().getParam(MIN_MAPLEVEL, DEFAULT_MIN_LEVEL_VAL).floatValue();
            }
        }
        return mapLevel;
    }

    /**
     * confirmstart默认地图级别
     */
    public static float getNormalMapLevel() {
        // Uses the same confirm-start toggle as the pickupconfirm scene but reads normal_maplevel,
        // falling back to 18.
        float zoom = DEFAULT_NORMAL_LEVEL;
        IToggle toggle = Apollo.getToggle(CONFIRMSTART_MAPLEVEL_ANDROID);
        if (toggle.allow()) {
            zoom = toggle.getExperiment().getParam(NORMAL_MAPLEVEL, DEFAULT_NORMAL_LEVEL).floatValue();
        }
        return zoom;
    }

    /**
     * 根据拖图次数获取吸附范围
     */
    public static float getAdsorbRate(int mapDragTimes) {
        float adsorbRate = DEFAULT_ADOSORB_RATE;
        IToggle toggle = Apollo.getToggle("drag_map_5-1-0");
        // The drag count picks a string parameter that is parsed as a float: 0 uses max_range, 1
        // uses middle_range, and 2 or more uses min_range, each defaulting to "0.05". A negative
        // count or a toggle that is not allowed keeps 0.05. A non-numeric parameter makes
        // Float.parseFloat throw NumberFormatException.
        if (toggle.allow()) {
            if (mapDragTimes == 0) {
                String max_range = toggle.getExperiment().getParam("max_range", "0.05");
                adsorbRate = Float.parseFloat(max_range);
            } else if (mapDragTimes == 1) {
                String middle_range = toggle.getExperiment().getParam("middle_range", "0.05");
                adsorbRate = Float.parseFloat(middle_range);
            } else if (mapDragTimes > 1) {
                String min_range = toggle.getExperiment().getParam("min_range", "0.05");
                adsorbRate = Float.parseFloat(min_range);
            }

        }
        DepartureUtil.debugLog(TAG, "getAdosorbRate" + "-toggle.allow()=" + toggle.allow() + "--" + "nearestRate=" + adsorbRate + "--" + "mapdragTimes=" + mapDragTimes);
        return adsorbRate;
    }

    /**
     * 获取默认地图级别
     *
     * @param isForceNormal 强制取bestview默认的zoom参数。
     */
    public static float getHomepageDefaultLevel(boolean isWidget, boolean isForceNormal) {
        IToggle toggle = Apollo.getToggle(HOMEPAGE_MAPLEVEL_ANDROID);
        // isForceNormal reads normal_maplevel whatever isWidget is; otherwise isWidget picks
        // normal_maplevel_widget. A missing parameter and a toggle that is not allowed both give
        // 17.
        if (toggle.allow()) {
            if (isForceNormal) {
                return toggle.getExperiment().getParam(NORMAL_MAPLEVEL, DEFAULT_LEVEL_VAL).floatValue();
            } else {
                return toggle.getExperiment().getParam(isWidget ? NORMAL_MAPLEVEL_WIDGET : NORMAL_MAPLEVEL, DEFAULT_LEVEL_VAL).floatValue();
            }
        }
        return DEFAULT_LEVEL_VAL;
    }


    /**
     * 判断是否需要重置围栏
     */
    public static boolean isRemoveFenceBeforeRequest() {

        IToggle iToggle = Apollo.getToggle(MAP_BUG_FIX_RESET_CONTROL);
        // Reads the parameter without consulting allow(); only a value of exactly 1 returns true,
        // and the default of 0 returns false.
        int remove = iToggle.getExperiment().getParam(REMOVE_FENCE_BEFORE_REQUEST, 0);

        return remove == 1;
    }

    /**
     * 判断是否需要重置逆地理地址
     */
    public static boolean isRemoveRegoReplace() {
        IToggle iToggle = Apollo.getToggle(MAP_BUG_FIX_RESET_CONTROL);
        // Same toggle as isRemoveFenceBeforeRequest with a different parameter key, and the same
        // rule: true only for 1.
        int remove = iToggle.getExperiment().getParam(REMOVE_REGO_REPLACE, 0);
        return remove == 1;
    }

    /**
     * 判断是否执行新的折叠策略
     */
    public static boolean isRoamPickupTitleFoldStrategy() {
        // Depends only on whether the toggle is allowed; no experiment parameter is read.
        return Apollo.getToggle(ROAM_PICKUP_TITLE_FOLD_STRATEGY).allow();
    }
}

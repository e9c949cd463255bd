/*
 * Reads navigation feature switches and tuning numbers from Apollo toggles, each under a fixed
 * toggle name. Most getters fall back to a hard-coded default when the toggle is off or carries no
 * experiment, so callers get a usable value instead of nothing.
 */
package app.nav;

import android.content.Context;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import navi.NavLog;

public class ApolloNaviConfig {
    public static final String LOG_TAG = "sdsdk-Apollo";
    /**
     * 判断是否一键选路开关
     *
     * @return true 开关开启
     */
    public static boolean isChooseRouteEnabled() {
        IToggle isOpenChooseRouteToggle = Apollo.getToggle("map_navi_hmi_choose_route");
        return isOpenChooseRouteToggle.allow();
    }

    /**
     * 获取 aperture control 的上限值
     *
     * @return 上限值
     */
    public static int getUpperLimit() {
        return getApertureControlInt("upper_limit", 1000);
    }

    /**
     * 获取 aperture control 的下限值
     *
     * @return 下限值
     */
    public static int getLowerLimit() {
        return getApertureControlInt("lower_limit", 15);
    }
    /**
     * 获取导航的businessType
     */
    public static int getDrivingBusinessType() {
        IToggle toggle = Apollo.getToggle("tracksdk_use_4_driving_map_navi");
        if (toggle.allow()) {
            IExperiment exp = toggle.getExperiment();
            if (exp != null) {
                // The parameter default is also 1000, so an experiment without
                // driving_business_type gives the same result as a disabled toggle.
                return exp.getParam("driving_business_type", 1000);
            }
        }
        return 1000;
    }

    /**
     * 是否使用 dolphin
     */
    public static boolean isDolphinEnabled() {
        IToggle toggle = Apollo.getToggle("gray_map_navi_driver_usedolphin");
        boolean enable = false;
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            if (experiment != null) {
                // Only an exact value of 1 turns dolphin on; 0, 2 or a missing parameter all leave
                // it off.
                int result = experiment.getParam("usedolphin", 0);
                if (result == 1) {
                    enable = true;
                }
            }
        }
        return enable;
    }

    public static int getApertureControlInt(String key, int defValue) {
        int result = defValue;
        IToggle toggle = Apollo.getToggle("map_navi_hmi_aperture_control");
        if (toggle.allow()) {
            IExperiment experiment = toggle.getExperiment();
            if (experiment != null) {
                // The parameter is read as text and then parsed, with the text of defValue as its
                // default. For example, getLowerLimit with a missing key parses "15" back to 15,
                // and a value like "abc" fails to parse and also yields 15.
                String exp = experiment.getParam(key, String.valueOf(defValue));
                try {
                    result = Integer.parseInt(exp);
                } catch (Exception e) {
                    result = defValue;
                }
            }
        }
        return result;
    }
    /**
     * 获取搜索框提示文案
     *
     * @return 提示文案，未开启时为空串
     */
    public static String getSearchHintText(Context context) {
        String searchHintText = "";
        try {
            // Any exception thrown during the lookup, including one caused by a missing
            // experiment, is caught and logged, and the result stays the empty string.
            IToggle isOpenChooseRouteToggle = Apollo.getToggle("map_navi_selfdriving");
            if (isOpenChooseRouteToggle != null && isOpenChooseRouteToggle.allow()) {
                searchHintText = isOpenChooseRouteToggle.getExperiment().getParam("search_hint_text", "");
            } else {
                NavLog.logError(LOG_TAG,"getSearchHintText,apollo not allow");
            }
        } catch (Exception e) {
            NavLog.logError(LOG_TAG, "getSearchHintText:e=" + e.getMessage());
        }
        // Logged on every path, so an empty result shows up in the info log next to the error that
        // produced it.
        NavLog.logInfo(LOG_TAG, "getSearchHintText:text=" + searchHintText);
        return searchHintText;
    }
}

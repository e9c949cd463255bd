/*
 * Reads remote switches from the Apollo SDK and turns them into plain booleans, ints and strings
 * for the navigation code. Each lookup passes a fixed key to Apollo.hundredtwelvecyfeocvyw. When
 * hundredtwelveceqkykksf on the returned IToggle is false, the method returns its hard-coded
 * default. Otherwise it may fetch the IExperiment through hundredtwelvektvli and read named
 * parameters, passing a fallback value. The class keeps no state beyond constants, so each lookup
 * method queries the SDK again on every call, while a few methods return a fixed value without any
 * lookup.
 */
package app.navi3;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

public class ApolloControl {
    public static final String moduleName = "MapNavApollo";
    public static final String oneKeyReportToggle = "bts_navi_one_key_report_control";
    /**
     * Fallback for getOneWordCostTime, used both when the voice speed toggle is off and as the
     * parameter's fallback.
     */
    public static final int oneWordCostTimeDefault = 270;
    /**
     * Shared by isDayNightChangeEnabled, getSunriseTime and getSunsetTime, so all three follow the
     * same toggle.
     */
    public static final String dayNightChangeToggle = "map_navi_hmi_day_night_changetime";
    /**
     * Plain on/off switch: the result is hundredtwelveceqkykksf of the toggle, and no experiment
     * parameters are read.
     */
    public static boolean isDriverEtaOptimizeEnabled() {
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("didi_map_app_driver_eta_optimize");
        return toggle.hundredtwelveceqkykksf();
    }

    public static int getCurrentLocationTime() {
        // 30 is kept when the toggle is off, when the experiment is null, or when the experiment
        // hands back the fallback passed in.
        int time = 30;
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("get_current_location_new");
        if(toggle.hundredtwelveceqkykksf()){
            IExperiment experiment = toggle.hundredtwelvektvli();
            if(experiment!=null){
                time = experiment.hundredtwelvekahbzuery("time",time);
            }
        }
        return time;
    }

    public static boolean isDayNightChangeEnabled() {
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw(dayNightChangeToggle);
        return toggle.hundredtwelveceqkykksf();
    }

    public static boolean isAlwaysEnabled() {
        return true;
    }

    /**
     * Returns true only when the toggle passes and the is_enable parameter is exactly 1. The
     * fallback 0 gives false, and the explicit Integer cast throws ClassCastException for a
     * non-integer value.
     */
    public static boolean isAssistantShieldEnabled() {
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("map_navi_hmi_didi_assistant_shield");
        boolean enabled = false;
        if (toggle.hundredtwelveceqkykksf()) {
            IExperiment experiment = toggle.hundredtwelvektvli();
            if (((Integer) experiment.hundredtwelvekahbzuery("is_enable", 0)).intValue() == 1) {
                enabled = true;
            }
        }
        return enabled;
    }

    public static boolean isCustomStatusBarBlocked() {
        return true;
    }

    public static boolean isShowCustomStatusBar() {
        // The toggle is consulted only when isCustomStatusBarBlocked returns false; with its fixed
        // true result, this method returns false at once.
        if (isCustomStatusBarBlocked()) {
            return false;
        }
        boolean showEnable = false;
        // Any exception from the lookup or the cast is logged and leaves showEnable false.
        try {
            IToggle toggle = Apollo.hundredtwelvecyfeocvyw("hawaii_navi_hmi_status_bar");
            // The null check lets a missing toggle count as off instead of throwing.
            if (toggle != null && toggle.hundredtwelveceqkykksf()) {
                IExperiment iExperiment = toggle.hundredtwelvektvli();
                if (((Integer) iExperiment.hundredtwelvekahbzuery("show_self_design", Integer.valueOf(0))).intValue() == 1) {
                    showEnable = true;
                }
            }
        } catch (Exception e) {
            Logger.logInfo("ApolloControl", "isShowCustomStatusBar e:" + e.toString());
        }
        Logger.logInfo("ApolloControl", "isShowCustomStatusBar:" + showEnable);
        return showEnable;
    }

    /**
     * getAvoidJamSwitchTime and getAvoidJamTimerPosition read two parameters of the same toggle
     * key, with 0 and 1 as their respective defaults.
     */
    public static int getAvoidJamSwitchTime() {
        int avoidJamTime = 0;
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("navi_first_route_avoidjam_btn_exp");
        if (toggle.hundredtwelveceqkykksf()) {
            // The current default is boxed and passed as the fallback, so a toggle without
            // btn_swtime still yields 0.
            avoidJamTime = ((Integer) toggle.hundredtwelvektvli().hundredtwelvekahbzuery("btn_swtime", Integer.valueOf(avoidJamTime))).intValue();
        }
        return avoidJamTime;
    }

    public static int getAvoidJamTimerPosition() {
        int position = 1;
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("navi_first_route_avoidjam_btn_exp");
        if (toggle.hundredtwelveceqkykksf()) {
            position = ((Integer) toggle.hundredtwelvektvli().hundredtwelvekahbzuery("timer_position", Integer.valueOf(position))).intValue();
        }
        return position;
    }

    /**
     * Both sun times come back as strings with "10" as default and are returned unparsed, exactly
     * as the experiment supplies them.
     */
    public static String getSunriseTime(){
        String sun_time = "10";
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw(dayNightChangeToggle);
        if(toggle.hundredtwelveceqkykksf()){
            IExperiment iExperiment = toggle.hundredtwelvektvli();
            sun_time = iExperiment.hundredtwelvekahbzuery("sunrise_time",sun_time);
        }
        return sun_time;
    }

    /**
     * Same toggle as getSunriseTime, reading "sunset_time" instead.
     */
    public static String getSunsetTime(){
        String sun_time = "10";
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw(dayNightChangeToggle);
        if(toggle.hundredtwelveceqkykksf()){
            IExperiment iExperiment = toggle.hundredtwelvektvli();
            sun_time = iExperiment.hundredtwelvekahbzuery("sunset_time",sun_time);
        }
        return sun_time;
    }

    /**
     * Shares its key with getCurrentLocationTime, so whenever this returns false that method
     * returns 30.
     */
    public static boolean isCurrentLocationNewEnabled() {
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("get_current_location_new");
        return toggle.hundredtwelveceqkykksf();
    }

    public static boolean isGrayEnlargeImgSamplingEnabled() {
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("gray_navi_enlargeimg_show_sampling");
        return toggle.hundredtwelveceqkykksf();
    }

    public static boolean isRenderClipEnabled(){
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("hawaii_ios_map_render_clip_control");
        boolean isEnable = false;
        if(toggle.hundredtwelveceqkykksf()){
            IExperiment iExperiment = toggle.hundredtwelvektvli();
            // The parameter is compared as a string, so only "1" enables. The "0" fallback, or any
            // other value, gives false.
            String switchValue = iExperiment.hundredtwelvekahbzuery("isEnable","0");
            isEnable = switchValue.equals("1");
        }
        return isEnable;
    }

    public static boolean isOverspeedGrayEnabled(){
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("gray_map_navi_overspeed");
        return toggle.hundredtwelveceqkykksf();
    }


    public static boolean isNavTtsToastShown() {
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("nav_tts_toast_show");
        return toggle.hundredtwelveceqkykksf();
    }

    public static boolean isMultiRouteEnhanceEnabled() {
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("driver_version_map_multi_route_enhance");
        boolean isEnable = false;
        if(toggle.hundredtwelveceqkykksf()){
            IExperiment iExperiment = toggle.hundredtwelvektvli();
            // Reads "param_1" through hundredtwelveefkcljju rather than the hundredtwelvekahbzuery
            // used elsewhere, with "0" as fallback.
            String switchValue = iExperiment.hundredtwelveefkcljju("param_1","0");
            // Putting the literal first means a null switchValue gives false instead of throwing.
            isEnable = "1".equals(switchValue);
        }
        return isEnable;
    }

    /**
     * Plain holder filled by getYawConfig. The field initializers are the values kept when the
     * experiment does not override them, and dia_version starts at 0.
     */
    public static class YawConfig {
        // 是否对这套逻辑进行开关
        public boolean isAllow = true;
        // 置信度1的开关
        public int confidence1 = 90;
        // 置信度2的开关
        public int confidence2 = 75;

        // 置信度1的 Toast 提醒开关
        public int tips_con1_toast = 1;

        // 置信度2的窗口提醒开关
        public int tips_con2_window = 1;
        // 置信度2的语音提醒开关
        public int tips_con2_voice = 1;

        // 当前的dia版本
        public int dia_version;

        @Override
        public String toString() {
            // Compact log form using short labels such as con1 and tips2w.
            return "YawConfig" +
                    " isAllow:" + isAllow +
                    ", con1:" + confidence1 +
                    ", con2:" + confidence2 +

                    ", tips1:" + tips_con1_toast +
                    ", tips2w:" + tips_con2_window +
                    ", tips2v:" + tips_con2_voice;
        }
    }

    /**
     * isAllow follows the main yaw toggle. Only when that toggle is non-null and passes are the
     * five confidence and tip values read, each falling back to its field default. Only then is
     * the second toggle consulted for dia_version. If the main toggle fails, every field except
     * isAllow keeps its initial value.
     */
    public static YawConfig getYawConfig() {
        YawConfig config = new YawConfig();
        IToggle yawToggle = Apollo.hundredtwelvecyfeocvyw("hw_navi_main_side_yaw_config");
        if (yawToggle != null && yawToggle.hundredtwelveceqkykksf()) {
            config.isAllow = true;
            IExperiment exp = yawToggle.hundredtwelvektvli();
            // Each value is cast to Integer and unboxed into an int field, so a non-integer value
            // throws ClassCastException.
            config.confidence1 = (Integer) exp.hundredtwelvekahbzuery("confidence1", config.confidence1);
            config.confidence2 = (Integer) exp.hundredtwelvekahbzuery("confidence2", config.confidence2);
            config.tips_con1_toast = (Integer) exp.hundredtwelvekahbzuery("tips_con1_toast", config.tips_con1_toast);
            config.tips_con2_window = (Integer) exp.hundredtwelvekahbzuery("tips_con2_window", config.tips_con2_window);
            config.tips_con2_voice = (Integer) exp.hundredtwelvekahbzuery("tips_con2_voice", config.tips_con2_voice);

            // Nested so dia_version stays 0 whenever the main yaw toggle is off, even if this
            // toggle is on.
            IToggle toggle = Apollo.hundredtwelvecyfeocvyw("hw_navi_mm_config");
            if (toggle != null && toggle.hundredtwelveceqkykksf()) {
                IExperiment exp1 = toggle.hundredtwelvektvli();
                config.dia_version = (Integer)exp1.hundredtwelvekahbzuery("dia_version", config.dia_version);
            }
        } else {
            config.isAllow = false;
        }
        return config;
    }

    public static boolean isReserved() {
        return false;
    }

    public static boolean isOneKeyReportEnabled(){
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw(oneKeyReportToggle);
        return toggle.hundredtwelveceqkykksf();
    }

    /**
     * Returns oneWordCostTimeDefault (270) unless the voice speed toggle passes and supplies
     * oneWordCostTime.
     */
    public static int getOneWordCostTime(){
        int time = oneWordCostTimeDefault;
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("Hawaii_voice_sdk_speed");
        if(toggle.hundredtwelveceqkykksf()){
            IExperiment iExperiment = toggle.hundredtwelvektvli();
            time = ((Integer) iExperiment.hundredtwelvekahbzuery("oneWordCostTime",oneWordCostTimeDefault)).intValue();
        }
        return time;
    }

    public static boolean isDeviPopupEnabled(){
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("map_route_devi_pop");
        boolean isEnable = false;
        if(toggle.hundredtwelveceqkykksf()){
            IExperiment iExperiment = toggle.hundredtwelvektvli();
            // devi_popup is compared to "1" as a string, so the "0" fallback gives false.
            String switchValue = iExperiment.hundredtwelvekahbzuery("devi_popup","0");
            isEnable = switchValue.equals("1");
        }
        return isEnable;
    }

    public static boolean isNavResetCkEnabled(){
        return Apollo.hundredtwelvecyfeocvyw("map_nav_reset_ck_apollo").hundredtwelveceqkykksf();
    }

    public static boolean isAlwaysAllowed(){
        return true;
    }

    /**
     * True only when the toggle passes and tips_enable equals 1; an off toggle or a fallback of 0
     * gives false.
     */
    public static boolean isYawRetrogradeTipsEnabled() {
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("map_navi_yaw_retrograde");
        if(toggle.hundredtwelveceqkykksf()){
            IExperiment arg = toggle.hundredtwelvektvli();
            if(((Integer)arg.hundredtwelvekahbzuery("tips_enable",0)).intValue() == 1){
                return true;
            }
        }
        return false;
    }

    public static boolean isGrayMapLogoEnabled() {
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("gray_map_logo_view");
        return toggle.hundredtwelveceqkykksf();
    }

    /**
     * Same rule: true only when show_mask_anim is 1, and false when the toggle is off.
     */
    public static boolean isSpeedMaskAnimShown() {
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("android_nav_speed_control");
        if(toggle.hundredtwelveceqkykksf()){
            IExperiment arg = toggle.hundredtwelvektvli();
            return ((Integer)arg.hundredtwelvekahbzuery("show_mask_anim",0)).intValue() == 1;
        }
        return false;
    }

    public static boolean isPoiIdEnabled() {
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("nav_use_poi_id");
        // Short-circuit evaluation makes a null toggle give false instead of throwing.
        return toggle != null && toggle.hundredtwelveceqkykksf();
    }
}

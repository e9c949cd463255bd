/*
 * Turns three Apollo toggles, looked up by the key constants below, into plain values for callers.
 * The boolean getters return the toggle's hundredtwelveceqkykksf() result as is. The two int
 * getters read a named parameter from hundredtwelvektvli() only when that result is true, and
 * otherwise fall back to a constant. Nothing is cached: every getter fetches its toggle again on
 * each call.
 */
package app.config3;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class FeatureToggles {
    public static final String naviStartVoiceToggle = "navi_start_voice_new";   // 导航开始语音开关
    public static final String anchorPointUploadToggle = "driver_android_anchorpoint_upload_toggle";   // 锚点上传开关
    public static final String driverPushToggle = "android_upload_driver_status_use_push";   // 司机状态使用push上传开关

    /**
     * 播报类型，开关关闭时为 0
     */
    public static int getNaviSpeakMode()
    {
        // The same key also drives isNaviStartVoiceEnabled and getTimeoutMillis, so changing this
        // toggle changes all three results.
        IToggle naviStartVoiceToggle = Apollo.hundredtwelvecyfeocvyw(FeatureToggles.naviStartVoiceToggle);
        if (naviStartVoiceToggle.hundredtwelveceqkykksf()) {
            return naviStartVoiceToggle.hundredtwelvektvli().hundredtwelvekahbzuery("speak", 0);
        }
        return 0;
    }

    /**
     * 是否使用push方式上传司机状态
     */
    public static boolean isDriverPushEnabled() {
        IToggle driverPushSt = Apollo.hundredtwelvecyfeocvyw(FeatureToggles.driverPushToggle);
        return  driverPushSt.hundredtwelveceqkykksf();
    }

    public static boolean isNaviStartVoiceEnabled()
    {
        return Apollo.hundredtwelvecyfeocvyw(FeatureToggles.naviStartVoiceToggle).hundredtwelveceqkykksf();
    }

    /**
     * 是否上传锚点数据
     */
    public static boolean isAnchorPointUploadEnabled() {
        return Apollo.hundredtwelvecyfeocvyw(FeatureToggles.anchorPointUploadToggle).hundredtwelveceqkykksf();
    }

    /**
     * 固定返回 1
     */
    public static int getFixedVersion() {
        return 1;
    }

    /**
     * 超时时间，开关关闭时为 600000
     */
    public static int getTimeoutMillis() {
        int timeout_default = 600000;
        // Stays 600000 unless the check below passes; in that case the "timeout" parameter of the
        // same toggle replaces it.
        IToggle naviStartVoiceToggle = Apollo.hundredtwelvecyfeocvyw(FeatureToggles.naviStartVoiceToggle);
        if(naviStartVoiceToggle.hundredtwelveceqkykksf()){
            timeout_default = naviStartVoiceToggle.hundredtwelvektvli().hundredtwelvekahbzuery("timeout",600000);
        }
        return timeout_default;
    }

}

/*
 * Gates crash-monitor events behind a remotely configured sample rate. isEnabled reads the
 * upload-control toggle once, caches its "sample" parameter in sampleRate, then makes a fresh draw
 * through SampleGate on each call. When that draw passes, trackEvent sends one event holding the
 * caller's type and message pair, the device model and the wall-clock time in milliseconds.
 */
package loc.monitor;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

import device.DeviceInfo;

/**
 * 定位流程Bt监控统一管理类
 * 主要用于缓存Bt开关及统一执行Bt日志上报操作。
 */
public class EskfMonitor {

    public static final String ESKF_THREAD_NAME = "eskf_work_thread";

    public static final String FLP_INTERNAL_THREAD_NAME = "flp_internal_thread";

    public static final String FLP_V3_THREAD_NAME = "flp_v3_work_thread";

    //非法采样率，说明缓存开关对象未创建
    public static final int SAMPLE_UNSET = -1;
    //关闭采样
    public static final int SAMPLE_DISABLED = 0;
    public static final String OG_LOC_CRASH_MONITOR = "pub_loc_crash_monitor_bt";
    public static final String UPLOAD_CONTROL_TOGGLE = "loc_crash_monitor_omega_upload_control";
    public static final String SAMPLE_KEY = "sample";

    //采样率默认初始化为非法数值-1，说明当前缓存开关对象未创建
    public static int sampleRate = -1;

    /**
     * 当前是否开启了Bt上报
     * @return boolean
     */
    public static boolean isEnabled() {
        // The toggle is read only while sampleRate is -1. After that the cached value stays for
        // the life of the process, and a toggle that is not allowed caches 0, which disables
        // reporting.
        if (SAMPLE_UNSET == sampleRate) {
            IToggle toggle = Apollo.getToggle(UPLOAD_CONTROL_TOGGLE);
            if (toggle.allow()) {
                sampleRate = toggle.getExperiment().getParam(SAMPLE_KEY, SAMPLE_DISABLED);
            } else {
                sampleRate = SAMPLE_DISABLED;
            }
        }

        if (0 == sampleRate || SAMPLE_UNSET == sampleRate) {
            return false;
        }
        // The rate is per mille: a cached 250 passes about one call in four, and 1000 or more
        // passes every call.
        return SampleGate.shouldSample(sampleRate);
    }

    /**
     * 定位量产框架内部，封装统一Bt
     * @param type 监控类型
     * @param msg 要上报的message
     */
    public static synchronized void trackEvent(String type, String msg) {
        if (EskfMonitor.isEnabled()) {
            Map<String, Object> param = new HashMap<>();
            param.put(type, msg);
            param.put("device_model", DeviceInfo.getModel());
            param.put("sys_time_stamp_ms", System.currentTimeMillis());
            Omega.trackEvent(OG_LOC_CRASH_MONITOR, param);
        }

    }
}

/*
 * Samples system and app memory figures while the driver state is 4 and an order id is set, and
 * sends each sample as one tracked event. onLocationTimestamp feeds location timestamps in.
 * tryUploadMemory keeps a per-order window that opens sCollectStartDelayTime after the first
 * sample for the order, lasts sMaxCollectTime, and spaces uploads more than sSampleTime apart. The
 * three periods come from a params toggle through loadParams, which has to run first, because
 * their -1 defaults block every upload. Permission to upload comes from a second toggle that is
 * read once, cached, and then sampled per call through SampleGate.
 */
package loc.monitor;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.gnss.GnssConfig;
import app.location.LocationState;
import device.DeviceInfo;
import geo.util.LogHub;
import memory.MemoryChecker;

/**
 * 内存统计信息预处理类
 * 主要用于Bt内存统计信息
 */
 public class MemoryCollectOmegaUtils {

    //开关配置采样率默认值
    public static final int DISABLED = 0;
    //开关配置采样率缺省值
    public static final int UNSET = -1;
    public static final String PARAMS_CONFIG_TOGGLE = "loc_memory_collect_params_config";
    public final static String UPLOAD_CONTROL_TOGGLE = "loc_memory_collect_upload_control";
    public static final String OG_LOC_MEMORY_COLLECT = "pub_loc_memory_collect_bt";//内存统计
    public static final String SAMPLE_KEY = "sample";
    public static final String MAX_COLLECT_TIME_KEY = "max_collect_time";
    public static final String SAMPLE_TIME_KEY = "sample_time";
    public static final String COLLECT_START_DELAY_KEY = "collect_start_delay_time";
    //最近一次Bt上报时间戳
    public static long lastOmegaUploadTime;
    //第一次Omega Upload的时间
    public static long firstOmegaUploadTime;
    //记录上一次上报Omega被统计点的订单ID
    public static String lastOrderId = "";
    //开关缓存对象,直接缓存开关配置的值
    public static int uploadControl = UNSET;
    //周期采样参数初始化为非法值，说明该开关参数还未被加载
    public static int sCollectStartDelayTime = -1;
    public static int sMaxCollectTime = -1;
    public static int sSampleTime = -1;

    /**
     * 加载内存采样的周期参数
     */
    public static void loadParams() {
        // fetchParams returns null when the params toggle is not allowed; the current values, -1
        // at start, then stay in force.
        int[] params = fetchParams();
        if (params == null) {
            return;
        }
        // The array order is sample time, max collect time and start delay, matching fetchParams.
        sSampleTime = params[0];
        sMaxCollectTime = params[1];
        sCollectStartDelayTime = params[2];
        LogHub.getInstance().trace("MemoryCollectOmegaUtils::getLocMemoryCollectParams:" + sSampleTime + "," + sMaxCollectTime + "," + sCollectStartDelayTime);
    }

    /**
     * 开始尝试获取内存信息
     */
    public static void onLocationTimestamp(long locTimestamp) {
        // A non-positive timestamp is ignored and leaves the window state unchanged.
        if (locTimestamp <= 0) {
            return;
        }
        // Any other driver state clears firstOmegaUploadTime, so the next sample in state 4 opens
        // a new window and waits out the start delay again.
        if (LocationState.mDriverState == 4) {
            tryUploadMemory(locTimestamp);
        } else {
            firstOmegaUploadTime = 0;
        }
    }

    /**
     * 尝试获取内存数据并上传
     */
    public static void tryUploadMemory(long nCurTimeStamp) {
        // Without an order id nothing is sampled and no window is opened.
        if (TextUtils.isEmpty(LocationState.mOrderId)) {
            return;
        }
        if (firstOmegaUploadTime == 0 || LocationState.mOrderId != lastOrderId) {
            firstOmegaUploadTime = nCurTimeStamp;
        }
        lastOrderId = LocationState.mOrderId;
        // All bounds are strict. With the toggle defaults 10000, 180000 and 60000 and a window
        // starting at 0, a call at 60000 is still in the delay. A call at 60001 passes if more
        // than 10000 has passed since the last upload. Calls from 240000 on are refused.
        if (sSampleTime <= 0
                || sMaxCollectTime <= 0
                || sCollectStartDelayTime <= 0
                || nCurTimeStamp - lastOmegaUploadTime <= sSampleTime
                || nCurTimeStamp - firstOmegaUploadTime <= sCollectStartDelayTime
                || nCurTimeStamp - firstOmegaUploadTime >= sMaxCollectTime + sCollectStartDelayTime) {
            return;
        }
        if (isUploadEnabled()) {
            Map<String, Object> locData = new HashMap<String, Object>();
            // These stay -1 only when the meminfo text is empty. If text is present but a field is
            // missing, the -1 kB value rounds to 0.0 MB below.
            double fSysTotalMemory = -1;
            double fSysAvailableMemory = -1;
            String strContent = MemoryChecker.getMemInfo();// 返回meminfo中的文本内容
            if (!TextUtils.isEmpty(strContent)) {
                // Each alternative has its own group, so each match sets only one of groups 1 to
                // 5. Only MemTotal (group 1) and MemAvailable (group 3) are read, and a later line
                // of the same kind overwrites an earlier one.
                Pattern pattern = Pattern.compile("MemTotal:\\s+(\\d+) kB|MemFree:\\s+(\\d+) kB|MemAvailable:\\s+(\\d+) kB|Buffers:\\s+(\\d+) kB|Cached:\\s+(\\d+) kB");
                if (pattern != null) {
                    Matcher matcher = pattern.matcher(strContent);
                    if (matcher != null) {
                        long sysTotalMemory = -1;
                        long sysAvailableMemory = -1;
                        while (matcher.find()) {
                            if (matcher.group(1) != null) {
                                //获取系统内存
                                sysTotalMemory = Long.parseLong(matcher.group(1));
                            }
                            if (matcher.group(3) != null) {
                                //获取可用内存
                                sysAvailableMemory = Long.parseLong(matcher.group(3));
                            }
                        }
                        // Converts kB to MB and rounds to two decimals: 1000000 kB / 1024 =
                        // 976.5625, times 100 rounds to 97656, giving 976.56.
                        fSysTotalMemory = Math.round(sysTotalMemory / 1024.0 * 100) / 100.0;
                        fSysAvailableMemory = Math.round(sysAvailableMemory / 1024.0 * 100) / 100.0;
                    } else {
                        LogHub.getInstance().trace("MemoryInfoUtils::matcher is null");
                    }
                } else {
                    LogHub.getInstance().trace("MemoryInfoUtils::pattern is null");
                }
            }
            // Converts bytes to MB with two decimals: 100000000 / 1048576 = 95.367…, which rounds
            // to 95.37.
            double fAppVmHeapLimit = Math.round(MemoryChecker.getVmHeapLimit() / (double) (1024 * 1024) * 100) / 100.0;
            double fAppVmHeapTotal = Math.round(MemoryChecker.getVmHeapTotal() / (double) (1024 * 1024) * 100) / 100.0;
            double fAppVmHeapFree = Math.round(MemoryChecker.getVmHeapFree() / (double) (1024 * 1024) * 100) / 100.0;
            double fAppVmHeapUsed = Math.round(MemoryChecker.getVmHeapUsed() / (double) (1024 * 1024) * 100) / 100.0;
            double fAppNativeHeap = Math.round(MemoryChecker.getNativeHeap() / (double) (1024 * 1024) * 100) / 100.0;
            double fAppNativeHeapAlloc = Math.round(MemoryChecker.getNativeHeapAlloc() / (double) (1024 * 1024) * 100) / 100.0;
            double fAppNativeHeapFree = Math.round(MemoryChecker.getNativeHeapFree() / (double) (1024 * 1024) * 100) / 100.0;
            // Computed from values that are already rounded, so it can differ from the exact byte
            // difference by about 0.01.
            double fAppNativeHeapUsed = fAppNativeHeapAlloc - fAppNativeHeapFree;
            locData.put("ad_sys_mem_total", fSysTotalMemory);
            locData.put("ad_sys_mem_available", fSysAvailableMemory);
            locData.put("ad_app_mem_vm_heap_limit", fAppVmHeapLimit); //虚拟机内存分配大小
            locData.put("ad_app_mem_total_vm_heap", fAppVmHeapTotal); //虚拟机总内存
            locData.put("ad_app_mem_free_vm_heap", fAppVmHeapFree); //虚拟机空闲内存
            locData.put("ad_app_mem_used_vm_heap", fAppVmHeapUsed); //虚拟机已使用内存
            locData.put("ad_app_mem_nati_heap", fAppNativeHeap); //虚拟机native分配的内存
            locData.put("ad_app_mem_nati_heap_alloc", fAppNativeHeapAlloc); //虚拟机native已分配的内存
            locData.put("ad_app_mem_nati_heap_free", fAppNativeHeapFree);
            locData.put("ad_app_mem_nati_heap_used", fAppNativeHeapUsed); //虚拟机native已使用的内存
            locData.put("gps_time_stamps", nCurTimeStamp);//GPS时间戳（用于各数据的连环分析）
            locData.put("device_model", DeviceInfo.getModel());
            locData.put("driver_state", LocationState.mDriverState);
            if (LocationState.mOrderId != null) {
                locData.put("o_id", LocationState.mOrderId);
            }
            locData.put("is_back_ground", DeviceInfo.isBackground());
            locData.put("is_eskf_version", GnssConfig.isSupported());//是否启用ESKF
            LogHub.getInstance().trace("MemoryCollectOmegaUtils::uploadMemoryDataOmega success:"
                    + nCurTimeStamp + "," + fSysTotalMemory + "," + fSysAvailableMemory + ","
                    + fAppVmHeapLimit + "," + fAppVmHeapTotal + "," + fAppVmHeapFree + "," + fAppVmHeapUsed
                    + "," + fAppNativeHeapAlloc
                    + "," + fAppNativeHeap
                    + "," + fAppNativeHeapFree
                    + "," + fAppNativeHeapUsed
            );
            Omega.trackEvent(OG_LOC_MEMORY_COLLECT, locData);
        }
        // Set whether or not the event was sent, so a call that lost the sampling draw still waits
        // a full sSampleTime before the next try.
        lastOmegaUploadTime = nCurTimeStamp;
    }

    /**
     * 从开关中获取对应的采集周期参数
     */
    public static int[] fetchParams() {
        // 10000, 180000 and 60000 are passed as the defaults for sample time, max collect time and
        // start delay.
        IToggle toggle = Apollo.getToggle(PARAMS_CONFIG_TOGGLE);
        // A null result tells loadParams to keep its current values.
        if (!toggle.allow()) {
            return null;
        }
        return new int[]{
                toggle.getExperiment().getParam(SAMPLE_TIME_KEY, 10000),
                toggle.getExperiment().getParam(MAX_COLLECT_TIME_KEY, 3 * 60 * 1000),
                toggle.getExperiment().getParam(COLLECT_START_DELAY_KEY, 60 * 1000),
        };
    }

    /**
     * 当前Bt上报开关状态
     * 开关异常时，default是关闭状态
     */
    public static boolean isUploadEnabled() {
        // The toggle is read only once. After the first call the cached value, or 0 when the
        // toggle is not allowed, holds for the life of the process.
        if (UNSET == uploadControl) {
            IToggle toggle = Apollo.getToggle(UPLOAD_CONTROL_TOGGLE);
            if (toggle.allow()) {
                uploadControl = toggle.getExperiment().getParam(SAMPLE_KEY, DISABLED);
            } else {
                uploadControl = DISABLED;
            }
        }

        if (DISABLED == uploadControl || UNSET == uploadControl) {
            return false;
        }
        // Per-mille draw: a cached 100 passes about one call in ten.
        return SampleGate.shouldSample(uploadControl);
    }
}

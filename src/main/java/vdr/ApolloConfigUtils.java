/*
 * Reads remote Apollo experiment settings that tune the VDR and ESKF location code, and turns them
 * into flags, limits, sensor delays and experiment groups. Several getters cache their result in
 * public static fields on the first call and return that cached value afterwards, while others
 * query Apollo on every call. getVdrSensorSample also overwrites orderTraceStrategy as a side
 * effect, so isInOrderTraceStrategy only sees the remote list after that getter has run.
 * getEskfExperiment and the two SFC group getters first check whether the device model is listed,
 * then read memory control and may send an Omega event. Three methods share one comma-list
 * matching rule that compares the list against DeviceInfo.getDeviceModel().
 */
package vdr;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.omega.sdk.Omega;

import geo.util.LogHub;
import loc.monitor.SampleGate;
import memory.MemoryChecker;
import device.DeviceInfo;

import java.util.Arrays;
import java.util.HashMap;

public class ApolloConfigUtils {

    /**
     * Stores the sample value first seen for each event id in getTrackEventSample. Later calls
     * with the same id never overwrite the entry, so each id is logged only once and keeps its
     * first value.
     */
    public static HashMap<String, Long> sampledEventIds = new HashMap<>();
    /**
     * Stays null until getVdrSensorSample fills it. The seven slots are sensor delay in
     * microseconds, gnss enable, nmea enable, sample time, gnss status enable, lost gps enable and
     * nav rg max size.
     */
    public static int[] sensorSampleConfig = null;
    /**
     * Comma-separated list of keys. getVdrSensorSample replaces it only when its toggle check
     * passes.
     */
    public static String orderTraceStrategy = "2,3,4";
    /**
     * Holds {group, sample time, delay time} once getEskfExperiment has filled it; null means not
     * yet computed.
     */
    public static int[] eskfExperimentCache = null;
    /** memory info control */
    public static double[] memoryInfoControl = null;
    /** Omega */
    public static int omegaUploadSample = -1;

    /** sfc */
    public static int sfcShortTermGroup = -1;
    /**
     * Both SFC group fields use -1 to mean not yet computed; their getters replace it with 0 or
     * with the group that was read.
     */
    public static int sfcLongTermGroup = -1;

    /**
     * Reassigned on every getTrackEventSample call with a non-null id, so it holds the most
     * recently fetched toggle.
     */
    public static IToggle trackEventToggle;

    /**
     * Built once by getEskfMinSystemStatus; after that, the force argument of that method has no
     * effect.
     */
    public static ApolloConfigUtils.EskfMinSystemStatus eskfMinSystemStatus = null;

    public static boolean isSupported() {
        return true;
    }

    /**
     * Evaluating both getters may, on the first call, trigger the remote reads, the memory check
     * and an Omega event inside getEskfExperiment.
     */
    public static boolean isSampleEnabled() {
        int[] eskfExperiment = getEskfExperiment();
        int[] vdrSensorSample = getVdrSensorSample();
        return eskfExperiment[1] > 0 || vdrSensorSample[3] > 0;
    }

    /**
     * A device whose model is in the device type list always gets the cached array {2,0,0}, so
     * this method returns true for it without any remote read.
     */
    public static boolean isEskfGroupTwo() {
        int[] result = getEskfExperiment();
        return result[0] == 2;
    }

    /**
     * Any nonzero value in slot 2 counts as enabled, negative values included; the neighbouring
     * flag getters read slots 1, 4 and 5 the same way.
     */
    public static boolean isNmeaEnabled() {
        int[] vdrSensorSample = getVdrSensorSample();
        return vdrSensorSample[2] != 0;
    }

    public static boolean isGnssEnabled() {
        int[] vdrSensorSample = getVdrSensorSample();
        return vdrSensorSample[1] != 0;
    }

    public static boolean isGnssStatusEnabled() {
        int[] vdrSensorSample = getVdrSensorSample();
        return vdrSensorSample[4] != 0;
    }

    public static boolean isLostGpsEnabled() {
        int[] vdrSensorSample = getVdrSensorSample();
        return vdrSensorSample[5] != 0;
    }

    /**
     * The test is a plain substring match on the list string, so with the default "2,3,4" a key of
     * 3 returns true and a key of 1 returns false.
     */
    public static boolean isInOrderTraceStrategy(int key) {
        return (orderTraceStrategy.contains(String.valueOf(key)));
    }

    /**
     * The ESKF sample time takes precedence over the sensor sample time. For example, ESKF {0,0,0}
     * with a sensor sample time of 7200 gives 7200, and an ESKF sample time of 300 gives 300
     * whatever the other value is. When both are zero or negative, the method returns 0.
     */
    public static int getMaxSampleTime() {
        int maxSampleTime = 0;
        int[] result = getEskfExperiment();
        int[] vdrSensorSample = getVdrSensorSample();
        if (result[1] > 0) {
            maxSampleTime = result[1];
        } else if (vdrSensorSample[3] > 0) {
            maxSampleTime = vdrSensorSample[3];
        }
        return maxSampleTime;
    }

    /**
     * Returns 10000 when ESKF sampling is on or the group is 1 or 2. Otherwise it uses the sensor
     * delay slot if that is positive, and 20000 if not. A device on the device type list gets
     * group 2 and therefore 10000.
     */
    public static int getSensorDelayUs() {
        int result = 20000;

        int[] eskfExperiment = getEskfExperiment();
        int[] vdrSample = getVdrSensorSample();
        if (eskfExperiment[1] > 0 || eskfExperiment[0] == 1 || eskfExperiment[0] == 2) {
            result = 10000;
        } else if (vdrSample[0] > 0) {
            result = vdrSample[0];
        }

        return result;
    }

    /**
     * Returns slot 2 of the ESKF experiment array, which getEskfExperiment fills from the
     * delay_time key.
     */
    public static int getNmeaEnable() {
        int[] eskfExperiment = getEskfExperiment();
        return eskfExperiment[2];
    }

    /**
     * Slot 6 keeps 0 unless the sensor sample toggle check passed.
     */
    public static int getNavRgMaxSize() {
        int[] vdrSample = getVdrSensorSample();
        return vdrSample[6];
    }

    /**
     * Computed once and then cached. Slot 0 is the use_system_memory_info flag, slot 3 is
     * use_app_memory_info, and the other slots hold thresholds and heap sizes. The two phone type
     * lists can force either flag to 0 for the current device model.
     */
    public static double[] getMemoryInfoControl() {
        if (memoryInfoControl != null) {
            return memoryInfoControl;
        }
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("eskf_memory_info_control");
        // The two flag slots start at 0 and the nine size and threshold slots start at -1; these
        // stay in place when the toggle check fails.
        double[] defaultConfig = {0, -1, -1, 0, -1, -1, -1, -1, -1, -1, -1};
        String[] phoneTypeNoUseMem = {MemoryChecker.PHONE_TYPE_NO_USE_SYS_MEM, MemoryChecker.PHONE_TYPE_NO_USE_APP_MEM};
        if (toggle.hundredtwelveceqkykksf()) {
            IExperiment experiment = toggle.hundredtwelvektvli();
            defaultConfig[0] = experiment.hundredtwelvekahbzuery("use_system_memory_info", 0.0);
            defaultConfig[1] = experiment.hundredtwelvekahbzuery("system_total_mem_enough_threshold", -1.0);
            defaultConfig[2] = experiment.hundredtwelvekahbzuery("system_avail_mem_enough_threshold", -1.0);
            defaultConfig[3] = experiment.hundredtwelvekahbzuery("use_app_memory_info", 0.0);
            defaultConfig[4] = experiment.hundredtwelvekahbzuery("free_system_memory", -1.0);
            defaultConfig[5] = experiment.hundredtwelvekahbzuery("vm_heap_size_limit", -1.0);
            defaultConfig[6] = experiment.hundredtwelvekahbzuery("total_vm_heap_size", -1.0);
            defaultConfig[7] = experiment.hundredtwelvekahbzuery("free_vm_heap_size", -1.0);
            defaultConfig[8] = experiment.hundredtwelvekahbzuery("native_heap_allocated_size", -1.0);
            defaultConfig[9] = experiment.hundredtwelvekahbzuery("native_heap_size", -1.0);
            defaultConfig[10] = experiment.hundredtwelvekahbzuery("native_heap_free_size", -1.0);
            phoneTypeNoUseMem[0] = experiment.hundredtwelvekahbzuery("phone_type_no_use_sys_mem", MemoryChecker.PHONE_TYPE_NO_USE_SYS_MEM);
            phoneTypeNoUseMem[1] = experiment.hundredtwelvekahbzuery("phone_type_no_use_app_mem", MemoryChecker.PHONE_TYPE_NO_USE_APP_MEM);
        }
        // Logged before the phone type override so that the trace shows the values as read; the
        // second trace shows them after the override.
        LogHub.getInstance().trace("MemoryInfoUtils::getESKFMemoryInfoControl:" + Arrays.toString(defaultConfig));

        // Example: when the current model appears in the system memory list, slot 0 becomes 0 even
        // if use_system_memory_info was read as 1.
        if (isPhoneTypeNoUseMem(phoneTypeNoUseMem[0])) {
            defaultConfig[0] = 0;
        }
        if (isPhoneTypeNoUseMem(phoneTypeNoUseMem[1])) {
            defaultConfig[3] = 0;
        }
        LogHub.getInstance().trace("MemoryInfoUtils::getESKFMemoryInfoControl after phone_type judgment:" + Arrays.toString(defaultConfig));

        // Callers receive this same array instance on every later call, so writing into the
        // returned array changes what later callers see.
        memoryInfoControl = defaultConfig;
        return memoryInfoControl;
    }

    /**
     * Not cached; Apollo is queried on each call. The returned comma list is matched against the
     * device model by isVirtualGyroscopeDevice.
     */
    public static String getVirtualGyroscopeType() {
        String defaultString = "";
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("eskf_virtual_gyroscope_control");
        if (toggle.hundredtwelveceqkykksf()) {
            IExperiment experiment = toggle.hundredtwelvektvli();
            defaultString = experiment.hundredtwelvekahbzuery("phone_type", "");
        }
        LogHub.getInstance().trace("getVirtualGyroscopeControl success:" + defaultString);
        return defaultString;
    }

    /**
     * Returns an empty string unless the toggle check passes, and logs only in that case.
     */
    public static String getTcnVersion() {
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("vdrsdk_tcn_version_selector");
        String tcnVersion = "";
        if (toggle.hundredtwelveceqkykksf()) {
            IExperiment experiment = toggle.hundredtwelvektvli();
            tcnVersion = experiment.hundredtwelvekahbzuery("version", "");
            LogHub.getInstance().trace(String.format("vdrsdk apollo tcn version: %s", tcnVersion));
        }
        return tcnVersion;
    }

    /**
     * Returns "a_model" unless the toggle check passes; each branch logs which case applied.
     */
    public static String getTcnAbModel() {
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("vdrsdk_tcn_ab_model");
        String model = "a_model";
        if (toggle.hundredtwelveceqkykksf()) {
            IExperiment experiment = toggle.hundredtwelvektvli();
            model = experiment.hundredtwelvekahbzuery("model_version", "a_model");
            LogHub.getInstance().trace(String.format("vdrsdk tcn new model: %s", model));
        } else {
            LogHub.getInstance().trace(String.format("vdrsdk tcn old model"));
        }
        return model;
    }

    /**
     * Returns {enable, ifx_verify}. Both slots stay 0 when the toggle check fails, so TCN is off
     * by default here.
     */
    public static long[] getTcnEnableConfig() {
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("vdrsdk_enable_tcn");
        long[] result = {0, 0};
        if (toggle.hundredtwelveceqkykksf()) {
            IExperiment experiment = toggle.hundredtwelvektvli();
            result[0] = (long) experiment.hundredtwelvekahbzuery("enable", 0);
            result[1] = (long) experiment.hundredtwelvekahbzuery("ifx_verify", 0);
        }
        return result;
    }

    /**
     * Same layout as getTcnEnableConfig, but slot 0 starts at 1, so when the toggle check fails v2
     * reports enabled while the v1 config reports disabled.
     */
    public static long[] getTcnV2EnableConfig() {
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("vdrsdk_enable_tcn_v2");
        long[] result = {1, 0};
        if (toggle.hundredtwelveceqkykksf()) {
            IExperiment experiment = toggle.hundredtwelvektvli();
            result[0] = (long) experiment.hundredtwelvekahbzuery("enable", 1);
            result[1] = (long) experiment.hundredtwelvekahbzuery("ifx_verify", 0);
        }
        return result;
    }

    /**
     * A null id returns -1 without touching the toggle field or the map. Otherwise the value
     * starts at 100 and is replaced by the per-event value only when the toggle check passes. The
     * value is recomputed on each call, even though the map keeps only the first one.
     */
    public static long getTrackEventSample(String eventId) {
        if (eventId == null) {
            return -1;
        }
        trackEventToggle = Apollo.hundredtwelvecyfeocvyw("vdrsdk_track_event_sample");
        long sample = 100;
        if (trackEventToggle.hundredtwelveceqkykksf()) {
            IExperiment experiment = trackEventToggle.hundredtwelvektvli();
            sample = experiment.hundredtwelvekahbzuery(eventId, 100);
        }
        if (!sampledEventIds.containsKey(eventId)) {
            sampledEventIds.put(eventId, sample);
            LogHub.getInstance().trace(String.format("event id: %s, sample:%d", eventId, sample));
        }
        return sample;
    }

    /**
     * Returns {gps acc limit, gyro time limit}. Both stay -1 when the toggle check fails;
     * otherwise they are read with 12 and 6000 passed in.
     */
    public static long[] getGpsAccAndGyroLimits() {
        long[] result = {-1, -1};
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("didivdr_phone_model_customization");
        if (toggle.hundredtwelveceqkykksf()) {
            IExperiment experiment = toggle.hundredtwelvektvli();
            result[0] = experiment.hundredtwelvekahbzuery("gps_acc_limit", 12);
            result[1] = experiment.hundredtwelvekahbzuery("gyro_time_limit", 6000);
        }

        return result;
    }

    /**
     * The returned comma list is the one isDeviceTypeForEskf matches against. An empty result
     * makes every device count as not listed.
     */
    public static String getDeviceType() {
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("eskf_device_type_version_control");
        String deviceType = "";
        if (toggle.hundredtwelveceqkykksf()) {
            IExperiment experiment = toggle.hundredtwelvektvli();
            deviceType = experiment.hundredtwelvekahbzuery("device_type", "");
        }
        return deviceType;
    }

    /**
     * Splits the remote list on commas, trims each entry and compares it to the device model
     * ignoring case. For example, the list "ModelA, ModelB" with the device model "modelb" returns
     * true. Matching needs whole-entry equality, so "Model" does not match "ModelA".
     */
    public static boolean isVirtualGyroscopeDevice() {
        String virtualGyroscopeStr = getVirtualGyroscopeType();
        if (TextUtils.isEmpty(virtualGyroscopeStr)) {
            LogHub.getInstance().trace("virtualGyroscopeStr is error");
            return false;
        }

        String deviceModel = DeviceInfo.getDeviceModel();
        LogHub.getInstance().trace("Device Model:" + deviceModel);
        if (TextUtils.isEmpty(deviceModel)) {
            LogHub.getInstance().trace("deviceModel is error");
            return false;
        }

        String[] temp = virtualGyroscopeStr.split(",");
        // String.split drops trailing empty strings, so a list made only of commas, such as ",,",
        // yields length 0 and ends here.
        if (temp == null || temp.length == 0) {
            LogHub.getInstance().trace("strings_temp is error");
            return false;
        }

        boolean result = false;
        for (String str : temp) {
            // Empty pieces come from leading or doubled commas; for example ",A" splits into ""
            // and "A". A piece of spaces is not empty, but after trimming it never equals a
            // non-empty model.
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            if (deviceModel.equalsIgnoreCase(str.trim())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Uses the same whole-entry, case-insensitive match as isVirtualGyroscopeDevice.
     * getMemoryInfoControl calls it once for each of its two phone type lists.
     */
    public static boolean isPhoneTypeNoUseMem(String phoneTypeNoUseMem) {
        if (TextUtils.isEmpty(phoneTypeNoUseMem)) {
            LogHub.getInstance().trace("phoneTypeNoUseMem is error");
            return false;
        }
        String deviceModel = DeviceInfo.getDeviceModel();
        if (TextUtils.isEmpty(deviceModel)) {
            LogHub.getInstance().trace("The device model is error");
            return false;
        }
        String[] stringsTemp = phoneTypeNoUseMem.split(",");
        if (stringsTemp == null || stringsTemp.length == 0) {
            LogHub.getInstance().trace("strings_temp value is error");
            return false;
        }
        boolean result = false;
        for (String str: stringsTemp) {
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            if (deviceModel.equalsIgnoreCase(str.trim())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * A true result makes getEskfExperiment cache {2,0,0} and makes both SFC group getters cache
     * 0, each without reading its own toggle.
     */
    public static boolean isDeviceTypeForEskf() {
        String deviceTypeNotForEskfStr = getDeviceType();
        if (TextUtils.isEmpty(deviceTypeNotForEskfStr)) {
            LogHub.getInstance().trace("deviceTypeNotForEskfStr is error");
            return false;
        }

        String deviceModel = DeviceInfo.getDeviceModel();
        LogHub.getInstance().trace("Device Model:" + deviceModel);
        if (TextUtils.isEmpty(deviceModel)) {
            LogHub.getInstance().trace("deviceModel is error");
            return false;
        }

        String[] strings_temp = deviceTypeNotForEskfStr.split(",");
        if (strings_temp == null || strings_temp.length == 0) {
            LogHub.getInstance().trace("the strings_temp is error");
            return false;
        }

        boolean result = false;
        for (String str: strings_temp) {
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            if (deviceModel.equalsIgnoreCase(str.trim())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Computed once. Slot 0 starts at 20000, but 10000 is passed when the key is read, and 7200 is
     * passed for sample_time, so the values differ depending on whether the toggle check passes.
     */
    public static int[] getVdrSensorSample() {
        if (sensorSampleConfig != null) {
            return sensorSampleConfig;
        }

        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("loc_sdk_vdr_sensor_sample");
        int[] samples = {20000, 0, 0, 0, 0, 0, 0};
        if (toggle.hundredtwelveceqkykksf()) {
            IExperiment experiment = toggle.hundredtwelvektvli();
            samples[0] = experiment.hundredtwelvekahbzuery("sensor_delay", 10000);
            samples[1] = experiment.hundredtwelvekahbzuery("gnss_enable", 0);
            samples[2] = experiment.hundredtwelvekahbzuery("nmea_enable", 0);
            samples[3] = experiment.hundredtwelvekahbzuery("sample_time", 7200);
            samples[4] = experiment.hundredtwelvekahbzuery("gnss_status_enable", 0);
            samples[5] = experiment.hundredtwelvekahbzuery("lost_gps_enable", 0);
            samples[6] = experiment.hundredtwelvekahbzuery("nav_rg_max_size", 0);
            // This is the only place that changes orderTraceStrategy, and because of the cache it
            // runs at most once.
            orderTraceStrategy = experiment.hundredtwelvekahbzuery("order_trace_strategy", "2,3,4");
        }

        LogHub.getInstance().trace("requestVDRSensorSample samples:" + Arrays.toString(samples));
        sensorSampleConfig = samples;

        return sensorSampleConfig;
    }

    /**
     * When the device model is listed, the method caches {2,0,0} and skips the remote read, the
     * memory check and the event. Otherwise it reads group, sample time and delay time as ints.
     * For group 1 or 2, it then checks memory and may send an Omega event before caching the
     * array.
     */
    public static int[] getEskfExperiment() {
        if (eskfExperimentCache == null) {
            boolean isAble;
            // group, sample time, delay time
            int[] result = {2, 0, 0};

            isAble = isDeviceTypeForEskf();
            if (isAble) {
                eskfExperimentCache = result;
                return eskfExperimentCache;
            }

            IToggle toggle = Apollo.hundredtwelvecyfeocvyw("map_loc_duid_locsdk_use_eskf_experiment");
            int group = 0;
            int sampleTime = 0;
            int extend = 0;
            // When the check fails, the result keeps its initial {2,0,0}, so group 2 still enters
            // the memory branch below.
            if (toggle.hundredtwelveceqkykksf()) {
                IExperiment experiment = toggle.hundredtwelvektvli();
                group = experiment.hundredtwelveuftipqrm("group", 0);
                sampleTime = experiment.hundredtwelveuftipqrm("sample_time", 0);
                extend = experiment.hundredtwelveuftipqrm("delay_time", 0);

                result[0] = group;
                result[1] = sampleTime;
                result[2] = extend;
                LogHub.getInstance().trace("requestESKFExperiment => group:" + group + " sampleTime:" + sampleTime + " delayTime:" + extend);
            } else {
                LogHub.getInstance().trace("AB_LOCSDK_VDR_ESKF_EXPERIMENT is not allow => " + Arrays.toString(result));
            }

            // Unlike the SFC getters, low memory does not lower the group here. It only sets
            // EskfState.isNeedUseEskfMinSystem, and in that case the event map has no
            // android_control_version_status entry.
            if (result[0] == 1 || result[0] == 2) {
                HashMap<String, Object> events = new HashMap<>();
                if (!MemoryChecker.isMemoryEnough(getMemoryInfoControl())) {
                    EskfState.isNeedUseEskfMinSystem = true;
                } else {
                    events.put("android_control_version_status", "memory_is_enough");
                }
                // The event is sent only when isOmegaUploadEnabled returns true on this call, and
                // it carries the order id and driver state from OrderInfo.
                if (isOmegaUploadEnabled()) {
                    events.put("device_model", DeviceInfo.getDeviceModel());
                    events.put("order_id", OrderInfo.mOrderId);
                    events.put("driver_state", OrderInfo.mDriverState);
                    events.put("is_back_ground", DeviceInfo.isBackground());
                    events.put("ad_mem_info_detection", "true");
                    Omega.trackEvent("pub_sensor_register_failed_bt", events);
                }
            }

            // The array is cached only after the memory check and the event, so later calls skip
            // both.
            eskfExperimentCache = result;
        }

        return eskfExperimentCache;
    }

    /**
     * Returns {enable, acc limit, mm dist limit}. It is not cached and falls back to {0,75,100}
     * when the toggle check fails.
     */
    public static long[] getBadGpsFilterConfig() {
        long[] result = {0, 75, 100};
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("didi_vdr_filter_bad_gps");
        if (toggle.hundredtwelveceqkykksf()) {
            IExperiment experiment = toggle.hundredtwelvektvli();
            result[0] = experiment.hundredtwelvekahbzuery("enable", 0);
            result[1] = experiment.hundredtwelvekahbzuery("acc_limit", 75);
            result[2] = experiment.hundredtwelvekahbzuery("mm_dist_limit", 100);
        }
        return result;
    }

    /**
     * Returns -1 unless the toggle check passes; the value is logged on every call.
     */
    public static long getMinSensorFrequencyUs() {
        long result = -1;
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("vdrsdk_sensor_frequency");
        if (toggle.hundredtwelveceqkykksf()) {
            IExperiment experiment = toggle.hundredtwelvektvli();
            result = experiment.hundredtwelvekahbzuery("min_frequency_us", -1L);
        }
        LogHub.getInstance().trace(String.format("vdrsdk_sensor_frequency min_frequency_us:" + result));
        return result;
    }

    /**
     * Mutable holder returned by getEskfMinSystemStatus. Every field keeps its initial value when
     * the toggle check fails and force is false.
     */
    public static class EskfMinSystemStatus {
        /** apollo min system open status */
        public boolean isApolloMinSystemOpen = false;
        /** apollo min system group info */
        public int eskfMinSystemGroup = -1;
        /**
         * The three thresholds start at the same numbers that are passed when their keys are read:
         * 3000, 5 and 10.
         */
        public int eskfTimeDiffThreshold = 3000;
        public int eskfContinuousFrequencyThreshold = 5;
        public int gnssBlockContinuousCountThreshold = 10;

        @Override
        public String toString() {
            return "ESKFMinSystemStatus{" +
                    "isApolloMinSystemOpen=" + isApolloMinSystemOpen +
                    ", eskfMinSystemGroup=" + eskfMinSystemGroup +
                    ", eskfTimeDiffThreshold=" + eskfTimeDiffThreshold +
                    ", eskfContinuousFrequencyThreshold=" + eskfContinuousFrequencyThreshold +
                    ", gnssBlockContinuousCountThreshold=" + gnssBlockContinuousCountThreshold +
                    '}';
        }
    }

    /**
     * Only the first call decides the contents. For example, a first call with force false and a
     * failing toggle check yields open false and group -1, and a later call with force true still
     * returns that same object.
     */
    public static ApolloConfigUtils.EskfMinSystemStatus getEskfMinSystemStatus(boolean force) {
        if (eskfMinSystemStatus != null) {
            return eskfMinSystemStatus;
        }

        eskfMinSystemStatus = new ApolloConfigUtils.EskfMinSystemStatus();
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("locsdk_eskf_mini_system_experiment");
        if (toggle.hundredtwelveceqkykksf()) {
            IExperiment experiment = toggle.hundredtwelvektvli();
            eskfMinSystemStatus.isApolloMinSystemOpen = true;
            eskfMinSystemStatus.eskfMinSystemGroup = experiment.hundredtwelveuftipqrm("group", 0);
            eskfMinSystemStatus.eskfTimeDiffThreshold = experiment.hundredtwelveuftipqrm("time_diff_threshold", 3000);
            eskfMinSystemStatus.eskfContinuousFrequencyThreshold = experiment.hundredtwelveuftipqrm("continuous_frequency_threshold", 5);
            eskfMinSystemStatus.gnssBlockContinuousCountThreshold = experiment.hundredtwelveuftipqrm("gnss_block_continuous_count_threshold", 10);
        }

        // Force is applied after the remote read. It sets open to true and the group to 1, and
        // leaves the thresholds as read.
        if (force) {
            eskfMinSystemStatus.isApolloMinSystemOpen = true;
            eskfMinSystemStatus.eskfMinSystemGroup = 1;
        }

        return eskfMinSystemStatus;
    }

    /**
     * The value is resolved once to the sample that was read, or to 0 when the check fails. A
     * stored 0 makes this method return false without calling SampleGate. A read value of -1
     * leaves the sentinel in place, so the next call reads again.
     */
    public static boolean isOmegaUploadEnabled() {
        if (-1 == omegaUploadSample) {
            IToggle toggle = Apollo.hundredtwelvecyfeocvyw("eskf_omega_upload_control");
            if (toggle.hundredtwelveceqkykksf()) {
                IExperiment experiment = toggle.hundredtwelvektvli();
                omegaUploadSample = experiment.hundredtwelveuftipqrm("sample", 0);
            } else {
                omegaUploadSample = 0;
            }
        }
        return omegaUploadSample != 0 && -1 != omegaUploadSample
                && SampleGate.shouldSample(omegaUploadSample);
    }

    /**
     * Uses -1 as the cache sentinel. A listed device or a failing toggle check gives 0. Group 1
     * drops to 0 when memory is not enough and records the status in the event. Any other group is
     * stored as read, with no memory check.
     */
    public static int getSfcShortTermGroup() {
        if (-1 != sfcShortTermGroup) {
            return sfcShortTermGroup;
        }

        if (isDeviceTypeForEskf()) {
            sfcShortTermGroup = 0;
            return sfcShortTermGroup;
        }

        int group = 0;
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("map_loc_duid_sfc_locsdk_use_eskf_experiment");
        if (toggle.hundredtwelveceqkykksf()) {
            IExperiment experiment = toggle.hundredtwelvektvli();
            group = experiment.hundredtwelveuftipqrm("loc_eskf_group", 0);
            if (1 == group) {
                HashMap<String, Object> events = new HashMap<>();
                if (!MemoryChecker.isMemoryEnough(getMemoryInfoControl())) {
                    events.put("android_control_version_status", "memory_is_not_enough");
                    group = 0;
                } else {
                    events.put("android_control_version_status", "memory_is_enough");
                }
                if (isOmegaUploadEnabled()) {
                    events.put("device_model", DeviceInfo.getDeviceModel());
                    events.put("ad_mem_info_detection", "true");
                    Omega.trackEvent("pub_sensor_register_failed_bt", events);
                }
            }
            sfcShortTermGroup = group;
            LogHub.getInstance().trace("requestSfcExperiment => sfc short-term experiment:" + sfcShortTermGroup);
        } else {
            group = 0;
            sfcShortTermGroup = group;
            LogHub.getInstance().trace("requestSfcExperiment is not allow");
        }
        return sfcShortTermGroup;
    }

    /**
     * Follows the same steps as getSfcShortTermGroup, but reads the sfc_map_drive2 toggle and
     * caches into sfcLongTermGroup.
     */
    public static int getSfcLongTermGroup() {
        if (-1 != sfcLongTermGroup) {
            return sfcLongTermGroup;
        }

        if (isDeviceTypeForEskf()) {
            sfcLongTermGroup = 0;
            return sfcLongTermGroup;
        }

        int group = 0;
        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("sfc_map_drive2");
        if (toggle.hundredtwelveceqkykksf()) {
            IExperiment experiment = toggle.hundredtwelvektvli();
            group = experiment.hundredtwelveuftipqrm("loc_eskf_group", 0);
            if (1 == group) {
                HashMap<String, Object> events = new HashMap<>();
                if (!MemoryChecker.isMemoryEnough(getMemoryInfoControl())) {
                    events.put("android_control_version_status", "memory_is_not_enough");
                    group = 0;
                } else {
                    events.put("android_control_version_status", "memory_is_enough");
                }
                if (isOmegaUploadEnabled()) {
                    events.put("device_model", DeviceInfo.getDeviceModel());
                    events.put("ad_mem_info_detection", "true");
                    Omega.trackEvent("pub_sensor_register_failed_bt", events);
                }
            }
            sfcLongTermGroup = group;
            LogHub.getInstance().trace("requestSfcMapDriver2Experiment => sfc long-term experiment:" + sfcLongTermGroup);
        } else {
            group = 0;
            sfcLongTermGroup = group;
            LogHub.getInstance().trace("requestSfcMapDriver2Experiment is not allow");
        }
        return sfcLongTermGroup;
    }
}

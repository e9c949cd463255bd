package app.gnss;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/** GNSS/VDR switches read from the Apollo experiments named in VdrConstants. */
public final class GnssConfig {
    private GnssConfig() {
    }

    /** True when this device is in an ESKF (VDR) experiment group other than 0. */
    public static boolean isSupported() {
        IToggle toggle = Apollo.getToggle(VdrConstants.AB_LOCSDK_VDR_ESKF_EXPERIMENT);
        return toggle.allow() && toggle.getExperiment().getParam(
                VdrConstants.AB_LOCSDK_VDR_ESKF_EXPERIMENT_PARAM_GROUP, VdrConstants.EXPERIMENT_GROUP_0) != VdrConstants.EXPERIMENT_GROUP_0;
    }

    /** How long a new sensor trace may run; 0 (closed) without the sensor-sample experiment. */
    public static long getNewTraceMaxTime() {
        IToggle toggle = Apollo.getToggle(VdrConstants.AB_LOCSDK_VDR_SENSOR_SAMPLE);
        if (!toggle.allow()) {
            return VdrConstants.VDR_TRACE_GPS_IMU_CLOSE;
        }
        return toggle.getExperiment().getParam(VdrConstants.AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_SAMPLE_TIME, 0L);
    }

    public static boolean isOmegaUploadEnabled() {
        return Apollo.getToggle(VdrConstants.LOCSDK_ESKF_OMEGA_UPLOAD_CONTROL).allow();
    }
}

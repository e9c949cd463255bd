/*
 * Holds string keys for remote experiment settings, their integer defaults and invalid markers,
 * location-source tags and extras keys, trace switches, and sensor sampling periods. A few fields
 * are mutable static flags that are shared process-wide.
 */
package app.gnss;

public class VdrConstants {
    //新GNSS协议
    public static final String GNSS_URL = "https://cdn.vendor.example/static/gnss_data/";
    /**
     * Alternative upload endpoint; the useHongHu flag below decides whether it is chosen over URL.
     */
    public static final String HONG_HU_URL = "https://locstorage-alt.vendor.example/map/loc/wificell/collection";
    public static final String URL = "https://locstorage.vendor.example/map/loc/wificell/collection";


    //AB实验
    public static final String AB_LOCSDK_VDR_ESKF_EXPERIMENT = "map_loc_duid_locsdk_use_eskf_experiment";
    /**
     * Parameter names read inside the experiment named above; they only have meaning together with
     * that experiment key.
     */
    public static final String AB_LOCSDK_VDR_ESKF_EXPERIMENT_PARAM_GROUP = "group";
    public static final String AB_LOCSDK_VDR_ESKF_EXPERIMENT_PARAM_DELAY_TIME = "delay_time";
    public static final String AB_LOCSDK_VDR_ESKF_EXPERIMENT_PARAM_SAMPLE_TIME = "sample_time";

    public static final String AB_LOCSDK_VDR_SENSOR_SAMPLE = "loc_sdk_vdr_sensor_sample";


    // vdr采样频率控制
    public static final String AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_SENSOR_DELAY = "sensor_delay";
    /**
     * Uses the same "sample_time" string as the ESKF experiment; the two are told apart by the
     * experiment name they are read under.
     */
    public static final String AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_SAMPLE_TIME = "sample_time";

    public static final String AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_NMEA_ENABLE = "nmea_enable";
    public static final String AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_LOST_GPS_ENABLE = "lost_gps_enable";
    public static final String AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_GNSS_ENABLE = "gnss_enable";
    public static final String AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_GNSS_STATUS_ENABLE = "gnss_status_enable";
    public static final String AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_ORDER_TRACE_STRATEGY = "order_trace_strategy";
    public static final String AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_NAV_RG_MAX_SIZE = "nav_rg_max_size";


    public static final String AB_LOCSDK_ESKF_MINI_SYSTEM_EXPERIMENT = "locsdk_eskf_mini_system_experiment";
    public static final String AB_LOCSDK_ESKF_MINI_SYSTEM_EXPERIMENT_PARAM_GROUP = "group";
    public static final String AB_LOCSDK_ESKF_MINI_SYSTEM_EXPERIMENT_PARAM_CONTINUOUS_FREQUENCY_THRESHOLD = "continuous_frequency_threshold";
    public static final String AB_LOCSDK_ESKF_MINI_SYSTEM_EXPERIMENT_PARAM_TIME_DIFF_THRESHOLD = "time_diff_threshold";
    /**
     * Defaults for these three thresholds are the MINI_SYSTEM constants below (5, 3000, 10).
     */
    public static final String AB_LOCSDK_ESKF_MINI_SYSTEM_EXPERIMENT_PARAM_GNSS_BLOCK_CONTINUOUS_COUNT_THRESHOLD = "gnss_block_continuous_count_threshold";

    public static final String AB_LOCSDK_VDR_ESKF_SFC_MAP_DRIVE2 = "sfc_map_drive2";
    public static final String AB_LOCSDK_VDR_ESKF_SFC_MAP_DRIVE2_PARAM_LOC_ESKF_GROUP = "loc_eskf_group";
    public static final String AB_LOCSDK_VDR_ESKF_SFC_EXPERIMENT = "map_loc_duid_sfc_locsdk_use_eskf_experiment";
    /**
     * Both SFC experiments read a parameter with the same name, "loc_eskf_group"; the defaults and
     * invalid markers for each are defined separately further down.
     */
    public static final String AB_LOCSDK_VDR_ESKF_SFC_EXPERIMENT_PARAM_LOC_ESKF_GROUP = "loc_eskf_group";


    //端类型
    public static final String LOCSDK_ESKF_DEVICE_TYPE_CONTROL = "eskf_device_type_version_control";
    public static final String LOCSDK_ESKF_DEVICE_TYPE_PARAM_DEVICE_TYPE = "device_type";


    //omega逻辑
    public static final String LOCSDK_ESKF_OMEGA_UPLOAD_CONTROL = "eskf_omega_upload_control";
    public static final String LOCSDK_ESKF_OMEGA_UPLOAD_PARAM_SAMPLE = "sample";


    //vdr参数
    public static final int LOCSDK_ESKF_OMEGA_UPLOAD_PARAM_SAMPLE_DEFAULT = 0;
    /**
     * Each "_INVALID" value of -1 sits outside the group range 0..2, so a caller can tell an unset
     * or unreadable parameter apart from a real group or the default 0.
     */
    public static final int LOCSDK_ESKF_OMEGA_UPLOAD_PARAM_SAMPLE_INVALID = -1;

    public static final int LOC_ESKF_GROUP_PARAM_0 = 0;
    public static final int LOC_ESKF_GROUP_PARAM_1 = 1;

    public static final int SFC_EXPERIMENT_PARAM_LOC_ESKF_GROUP_DEFAULT = 0;
    public static final int SFC_EXPERIMENT_PARAM_LOC_ESKF_GROUP_INVALID = -1;

    public static final int SFC_MAP_DRIVE2_PARAM_LOC_ESKF_GROUP_DEFAULT = 0;
    public static final int SFC_MAP_DRIVE2_PARAM_LOC_ESKF_GROUP_INVALID = -1;


    public static final int AOE_VERSION_ANDROID_A = 0;
    public static final int AOE_VERSION_ANDROID_B = 1;
    /**
     * Possible values of the device_type parameter.
     */
    public static final int AOE_VERSION_IOS_C = 2;

    public static final int AB_LOCSDK_ESKF_MINI_SYSTEM_GROUP_0 = 0;
    public static final int AB_LOCSDK_ESKF_MINI_SYSTEM_GROUP_1 = 1;
    public static final int AB_LOCSDK_ESKF_MINI_SYSTEM_DEFAULT_CONTINUOUS_FREQUENCY_THRESHOLD = 5;
    public static final int AB_LOCSDK_ESKF_MINI_SYSTEM_DEFAULT_TIME_DIFF_THRESHOLD = 3000;
    public static final int AB_LOCSDK_ESKF_MINI_SYSTEM_DEFAULT_GNSS_BLOCK_CONTINUOUS_COUNT_THRESHOLD = 10;

    public static final int EXPERIMENT_GROUP_0 = 0;
    public static final int EXPERIMENT_GROUP_1 = 1;
    public static final int EXPERIMENT_GROUP_2 = 2;



    // 用于标记GPS到底来自哪一个数据源
    public static final int GPS_SOURCE_VDR = 13;
    public static final int GPS_SOURCE_ESKF = 14;
    public static final int GPS_SOURCE_WIFI = 15;
    public static final String KEY_GPS_SOURCE = "didi_gps_source";
    /**
     * Key names for values attached to a location fix.
     */
    public static final String KEY_NMEA_GGA_HDOP = "didi_nmea_gga_hdop";
    public static final String KEY_FIX_SATELLITE_NUM = "didi_fix_satellite_num";
    public static final String KEY_SIGNAL_LEVEL = "didi_signal_level";

    public static final int VDR_TRACE_GNSS_OPEN = 1;
    public static final int VDR_TRACE_GPS_IMU_CLOSE = 0;
    /**
     * 10 * 60 * 1000 = 600000, ten minutes counted in milliseconds.
     */
    public static final int VDR_TRACE_GPS_IMU_10_MINUTE = 10 * 60 * 1000;
    /**
     * 1 * 60 * 60 = 3600 and 2 * 60 * 60 = 7200, hours counted in seconds.
     */
    public static final int VDR_TRACE_GPS_IMU_1_HOURS = 1 * 60 * 60;
    public static final int VDR_TRACE_GPS_IMU_2_HOURS = 2 * 60 * 60;
    public static final int VDR_TRACE_GNSS_CLOSE = 0;

    public static final int VDR_TRACE_NMEA_OPEN = 1;
    public static final int VDR_TRACE_NMEA_CLOSE = 0;

    public static final int VDR_TRACE_GNSS_STATUS_CLOSE = 0;

    /**
     * Plain static flag, not final and not volatile, written and read by any caller without
     * locking.
     */
    public static boolean isNeedUseEskfMinSystem = false;

    /**
     * Separate from BuildConfig.DEBUG and can be changed at run time.
     */
    public static boolean DEBUG = false;
    // 是否使用 HONG_HU_URL 上报地址
    public static boolean useHongHu = false;

    public static final String OG_VDR_LOC_BEARING_ERROR = "vdr_change_gps_bearing";
    public static final String OG_VDR_FILTER_LOCTION = "vdrsdk_filter_invalid_loc";
    /**
     * A delay of 0 seconds.
     */
    public static final int FLP_ALL_SCENE_DELAY_TIME_0_SECOND = 0;

    /**
     * Android sensor delays are given in microseconds: 1000000 / 200 = 5000 for 200 Hz, 10000 for
     * 100 Hz and 20000 for 50 Hz.
     */
    public static final int IMU_SENSOR_DELAY_200HZ = 1000 * 1000 / 200;
    public static final int IMU_SENSOR_DELAY_100HZ = 1000 * 1000 / 100;
    public static final int IMU_SENSOR_DELAY_50HZ = 1000 * 1000 / 50;
}

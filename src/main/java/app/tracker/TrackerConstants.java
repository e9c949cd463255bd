/*
 * Shared constants for the tracker, grouped by use: preference and file names, device-id provider
 * values, remote config keys with their bit masks, storage and retry settings, priorities, and the
 * numeric codes for devices, calls, event sources, driving events and positions. DriverInfo uses
 * the two driver preference key suffixes and BizType.HITCHHIKING to build preference keys and the
 * id prefix.
 */
package app.tracker;

/**
 * 通用常量
 */
public class TrackerConstants {
    public static final String PROTOCOL_CHARSET = "UTF-8";

    public static final String SP_DRIVER_INFO = "SP_DRIVER_INFO";
    public static final String SP_DRIVER_NAME = "SP_DRIVER_NAME";
    public static final String SP_EVENT_PHONE = "SP_EVENT_PHONE";
    public static final String SP_EVENT_BACKGROUND = "SP_EVENT_BACKGROUND";
    public static final String SP_CALL_RECORD = "SP_CALL_RECORD";
    public static final String STR_UNKNOWN = "-1";

    /**
     * provider data key
     */
    public static final String COLUMN_DEVICE_ID = "COLUMN_DEVICE_ID";

    /**
     * 设备唯一标识
     */
    public static final String FILENAME_DEVICE_ID = "device_id.txt";
    public static final String FILEPATH_DEVICE_ID = "/security_tracker/";
    public static final String PATH_DEVICE_ID = "device_id";
    public static final String AUTHORITY_DEVICE_ID = ".provider.securitytracker.deviceid";


    public static final String VERSION_ACCELERATION_MODEL = "CJ-1.0.0";

    /**
     * Suffixes appended to driverId and hashed in DriverInfo to form per-driver preference keys.
     */
    public static final String SP_KEY_DRIVER_COUNTRY = "SP_KEY_DRIVER_COUNTRY";
    public static final String SP_KEY_DRIVER_COORDINATE = "SP_KEY_DRIVER_COORDINATE";
    /**
     * 上次地理围栏位于的市
     */
    public static final String SP_KEY_LAST_WARN_WARNING_CITY = "SP_KEY_LAST_WARN_WARNING_CITY";
    public static final String SP_KEY_WARN_DATA = "SP_KEY_WARN_DATA";
    public static final String SP_KEY_WARN_DATA_VERSION = "SP_KEY_WARN_DATA_VERSION";

    public interface ConfigKeys {
        String CONFIG_NAME_MODEL = "tracks_sensor_model_config"; //模型key
        String CONFIG_NAME_BIZ = "tracks_biz_config_android"; //业务接入开关控制
        String CONFIG_NAME_OPEN_MAP = "tracks_open_config_map_android";
        String CONFIG_NAME_OPEN_GULF = "tracks_open_config_gulf_android";
        String CONFIG_LIMIT_MAP = "tracks_config_limit_map";
        String CONFIG_OPEN_EXEMPT_DISTRACTION = "tracks_open_exempt_distraction"; //免分心的开关
        // enable network cache
        String PARAM_ENABLE_NETWORK_CACHE = "enable_network_cache";//启动数据上报时的网络缓存
        // enable app log
        String PARAM_ENABLE_LOG = "enable_log";//启用app log上报
        String PARAM_OMEGA_LIMIT_HEART_LIMIT = "omega_limit_heart_beat";
        String PARAM_OMEGA_LIMIT_COMMON = "omega_limit_common";

        /**
         * Mask values from different configs can coincide: this one and MASK_OPEN_SENSOR are both
         * 1.
         */
        int MASK_WARNING_JOLT = 1;
        int MASK_OPEN_DISTRACTION = 4; //分心
        /**
         * The MASK_OPEN_* values are single powers of two, so several can be OR-ed into one int
         * and tested with AND. For example, GPS plus IMU GPS gives 2 | 256 = 258.
         */
        int MASK_OPEN_SENSOR = 1;//检测总开关
        int MASK_OPEN_GPS = 1 << 1;//上传GPS
        int MASK_OPEN_OBD = 1 << 3;//obd

        int MASK_OPEN_ACCELERATION = 1 << 4;//急加速急减速
        int MASK_OPEN_SPEEDING = 1 << 5;//超速
        /**
         * Has the same value, 32, as MASK_OPEN_SPEEDING.
         */
        int MASK_RULE_VERSION_V5 = 1 << 5;

        int MASK_OPEN_LOCATION = 1 << 6;//地理围栏
        int MASK_OPEN_BACKGROUND = 1 << 7;//后台数据上报
        int MASK_OPEN_IMU_GPS = 1 << 8;
        int MASK_OPEN_COLLISION = 1 << 9;
        int MASK_OPEN_RIDE = 1 << 10;

        /**
         * ENABLE_LOG and ENABLE_NETWORK_CACHE are both 1, each paired with its PARAM_ key above.
         */
        int ENABLE_LOG = 1;
        int ENABLE_NETWORK_CACHE = 1;

    }

    /**
     * 数据库配置
     */
    public interface DatabaseConfig {

        String TABLE_NAME = "security_tracker_requests";
        String DATABASE_NAME = "security_tracker_database";
    }

    /**
     * mmkv配置
     */
    public interface MmkvConfig {

        String ID = "security_tracker_mmkv";
    }

    public interface RetryConfig {

        /**
         * MAX_RETRY_NUM, at 10, sits above the default count of 3.
         */
        int DEFAULT_RETRY_COUNT = 3;
        int DEFAULT_RETRY_INTERVAL = 5000;
        int MAX_RETRY_NUM = 10;
    }

    /**
     * Values run from VERY_HIGH at 200 down to VERY_LOW at -200 in steps of 100, with NORMAL at
     * zero, so they order by plain numeric comparison.
     */
    public interface Priority {
        int VERY_HIGH = 200;
        int HIGH = 100;
        int NORMAL = 0;
        int LOW = -100;
        int VERY_LOW = -200;
    }

    public interface DeviceType {
        int DEVICE_DEFAULT = 0;
        int DEVICE_BLUETOOTH = 1;
        int DEVICE_HEADSET = 2;
        int DEVICE_SPEAKER = 3;
        int DEVICE_CAR_PLAY = 4;
        int DEVICE_OTHER = 9;
    }

    public interface CallDirection {
        int CALL_OUT = 1;
        int CALL_IN = 2;
    }

    public interface EventSource {
        int PHONE = 1;
        int BACKGROUND = 2;
    }

    /**
     * DrivingEvent, BehaviorAlert and DetectionResult share codes 1 to 4 for the same four
     * behaviors. Their "none" values differ: 0 here and in DetectionResult, but -1 in
     * BehaviorAlert.
     */
    public interface DrivingEvent {
        int NONE = 0;
        int DECELERATION = 1;
        int ACCELERATION = 2;
        int SWERVE = 3;
        int LANE_CHANGING = 4;
        /**
         * Code 5 exists only in this group.
         */
        int NEW_ACCELERATION = 5;
    }

    public interface BehaviorAlert {
        int NONE = -1;
        int DECELERATION = 1;
        int ACCELERATION = 2;
        int SWERVE = 3;
        int LANE_CHANGING = 4;
    }

    /**
     * Adds two negative codes, ERROR at -1 and TEST at -2, beside NONE at 0.
     */
    public interface DetectionResult {
        int ERROR = -1;
        int NONE = 0;
        int DECELERATION = 1;
        int ACCELERATION = 2;
        int SWERVE = 3;
        int LANE_CHANGING = 4;
        int TEST = -2;
    }

    public interface PositionSource {
        int OBD = 1;
        int SENSOR = 2;
        int GPS = 3;
    }

    public interface BizType {
        /**
         * Compared with DriverInfo.bizType to decide whether the "C" id prefix applies.
         */
        int HITCHHIKING = 259;
    }
}

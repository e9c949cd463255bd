/*
 * Holds the safe-ride tuning values, the accuracy limit, the analysis and upload intervals and the
 * speed thresholds in km/h, as one shared instance with built-in defaults. It reads the on/off
 * state from a remote toggle. syncConfig overwrites the values from the toggle's experiment
 * parameters only when the toggle is on and an experiment exists; otherwise earlier values stay.
 * Readers see whatever was last synced.
 */
package app.rennetix;

import app.logging.Logger2;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * 安全行车配置项
 */
public class RenneTixConfig {
    /**
     * 主开关
     */
    public static final String KEY_TOGGLE = "tracks_safe_ride_toggle";

    /**
     * GPS最低有效精度（米）
     */
    public static final String KEY_LOC_ACCURACY = "loc_accuracy";

    /**
     * 选多少秒钟
     */
    public static final String KEY_ANALYSIS_DURATION_SEC = "analysis_duration_in_second";

    /**
     * 缓存多久
     */
    public static final String KEY_UPLOAD_CACHE_DURATION_SEC = "upload_cache_duration_in_second";

    /**
     * 最低速度
     */
    public static final String KEY_SPEED_MIN_KMH = "speed_min_kmh";

    /**
     * 最高速度
     */
    public static final String KEY_SPEED_MAX_KMH = "speed_max_kmh";

    /**
     * 超速阈值
     */
    public static final String KEY_SPEED_OVER_KMH = "speed_over_kmh";

    /**
     * Used as the log tag by syncConfig.
     */
    public static final String CONFIG_NAME = "RenneTixConfig";

    /**
     * 选多少秒钟
     */
    private long analysisDurationSec = 10;

    /**
     * 缓存多久
     */
    private long uploadCacheDurationSec = 300;

    /**
     * GPS最低有效精度（米）
     */
    private int locAccuracy = 25;

    /**
     * 最低速度
     */
    private int speedMinKmh = 10;

    /**
     * Maximum speed in km/h; any buffered fix faster than this clears the buffer's all-in-range
     * flag.
     */
    private int speedMaxKmh = 45;

    /**
     * Over-speed threshold in km/h; the tracker records only fixes strictly faster than this.
     */
    private int speedOverKmh = 30;


    /**
     * Created eagerly when the class loads, so the synchronized getter only returns it; the fields
     * themselves are read and written without locking.
     */
    public static final RenneTixConfig INSTANCE = new RenneTixConfig();

    public static synchronized RenneTixConfig getInstance() {
        return INSTANCE;
    }

    public long getAnalysisDurationSec() {
        return analysisDurationSec;
    }

    public long getUploadCacheDurationSec() {
        return uploadCacheDurationSec;
    }

    public int getLocAccuracy() {
        return locAccuracy;
    }

    public int getSpeedMinKmh() {
        return speedMinKmh;
    }

    public int getSpeedMaxKmh() {
        return speedMaxKmh;
    }

    public int getSpeedOverKmh() {
        return speedOverKmh;
    }

    /**
     * A missing toggle counts as off, and the toggle is queried on every call rather than cached
     * like the numeric values.
     */
    public boolean isRenneTixToggleOn() {
        IToggle toggle = Apollo.getToggle(KEY_TOGGLE);
        return toggle != null && toggle.allow();
    }

    public void syncConfig() {
        Logger2.d(CONFIG_NAME, "syncConfig", "Sync config...");
        IToggle toggle = Apollo.getToggle(KEY_TOGGLE);
        // With the toggle off or missing, no value is touched, so the defaults or the last synced
        // values remain.
        if (toggle == null || !toggle.allow())
            return;
        IExperiment experiment = toggle.getExperiment();
        if (experiment != null) {
            Logger2.d(CONFIG_NAME, "syncConfig", "Load " + experiment.toJsonObject());
            // Each getParam call is given the field's initial default as its fallback; the two
            // durations are seconds, and the tracker converts them to milliseconds in init.
            analysisDurationSec = experiment.getParam(KEY_ANALYSIS_DURATION_SEC, 10).intValue();
            uploadCacheDurationSec = experiment.getParam(KEY_UPLOAD_CACHE_DURATION_SEC, 5 * 60).intValue();
            locAccuracy = experiment.getParam(KEY_LOC_ACCURACY, 25).intValue();
            speedMinKmh = experiment.getParam(KEY_SPEED_MIN_KMH, 10).intValue();
            speedMaxKmh = experiment.getParam(KEY_SPEED_MAX_KMH, 45).intValue();
            speedOverKmh = experiment.getParam(KEY_SPEED_OVER_KMH, 30).intValue();
        } else {
            Logger2.d(CONFIG_NAME, "syncConfig", "Config not exists.");
        }
    }
}

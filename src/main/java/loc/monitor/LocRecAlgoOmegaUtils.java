/*
 * Groups locations received from the algorithm into 15-minute windows, measured with each
 * location's own ts field. Each call counts the fix and records any gap of at least 1500 ms, keyed
 * by the earlier timestamp. Once a window has elapsed, it sends the count, the gaps and the device
 * and order state as one tracked event, then clears the counters. All state is static and shared
 * by every caller.
 */
package loc.monitor;

import com.didi.flp.utils.FlpLogger;
import com.didi.vdr.entity.DidiVDRLocation;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

import app.gnss.GnssConfig;
import app.location.LocationState;
import device.DeviceInfo;

/**
 *从算法接受到定位的统计信息预处理类
 *主要用于统计指定时间内，从算法接受到的定位总数和接收定位之间的时间间隔
 */
 public class LocRecAlgoOmegaUtils {

    //周期性上传time,15min上传一次
    public static final long OG_UPLOAD_SAMPLE_TIME_MS = 15 * 60 * 1000;
    //两次定位时间间隔阈值
    public static final long LOC_RECEIVE_FROM_ALGO_DELAY_TIME = 1500;

    public final static String OG_LOC_RECEIVE_FROM_ALGO = "pub_loc_receive_from_algo_bt";//从算法端上来的定位
    //最近一次Bt上报时间戳
    public static long lastOmegaUploadTime;
    //最近一次接受定位时间戳记录
    public static long lastLocRecFromAlgoTime;
    //周期内从算法接受到定位的总数
    public static int locRecFromAlgoCount;
    //周期内从算法接受到定位的时间间隔
    public static HashMap<Long, Long> delayInfoMap = new HashMap<>();

    /**
     * Only the count and the gap map are cleared here; lastLocRecFromAlgoTime is kept, so gap
     * tracking carries across windows.
     */
    public static void resetCounters() {
        locRecFromAlgoCount = 0;
        delayInfoMap.clear();
    }

    /**
     * 重置记录上传时间的时间戳
     */
    public static void resetTimestamps() {
        lastOmegaUploadTime = 0;
        lastLocRecFromAlgoTime = 0;
    }

    /**
     * 从算法接受原始定位点输入，并进行合并处理用于Bt分析
     * @param firstFix to 从算法接受到的原始定位
     */
    public static void onLocationReceived(DidiVDRLocation firstFix) {
        locRecFromAlgoCount++;
        long delayTime =
                firstFix.ts - lastLocRecFromAlgoTime;
        // The lastLocRecFromAlgoTime > 0 check skips the very first fix, whose gap would be
        // measured from zero. For example, fixes at 10000 and then 12000 store the entry
        // 10000=2000.
        if (lastLocRecFromAlgoTime > 0 && delayTime >= LOC_RECEIVE_FROM_ALGO_DELAY_TIME) {
            delayInfoMap.put(lastLocRecFromAlgoTime, delayTime);
        }
        lastLocRecFromAlgoTime = firstFix.ts;
        // The first fix only opens the window, though it is still counted. A window that starts at
        // 1000000 closes at the first fix with ts of at least 1900000.
        if (lastOmegaUploadTime == 0) {
            //lastOmegaUpload初次进行更新
            FlpLogger.log("LocRecAlgoOmegaUtils lastOmegaUploadTime is zero,not upload" + firstFix.ts);
            lastOmegaUploadTime = firstFix.ts;

        } else if (lastLocRecFromAlgoTime - lastOmegaUploadTime >= OG_UPLOAD_SAMPLE_TIME_MS) {
            if (GnssConfig.isOmegaUploadEnabled()) {
                Map<String, Object> locData = new HashMap<String, Object>();
                locData.put("loc_total_count", locRecFromAlgoCount);
                if (!delayInfoMap.isEmpty()) {
                    // Sent as the map's toString text, e.g. {10000=2000}; the key is left out when
                    // no gap reached the threshold.
                    locData.put("delay_info_array", delayInfoMap.toString());
                }
                locData.put("device_model", DeviceInfo.getModel());
                locData.put("order_id", LocationState.mOrderId);
                locData.put("driver_state", LocationState.mDriverState);
                locData.put("is_back_ground", DeviceInfo.isBackground());
                Omega.trackEvent(OG_LOC_RECEIVE_FROM_ALGO, locData);//上报
            }
            // The window restarts and the counters reset even when uploading is disabled, so data
            // never carries into the next window.
            lastOmegaUploadTime = firstFix.ts;
            resetCounters();
        }

    }

}

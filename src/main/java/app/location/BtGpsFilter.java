/*
 * Decides whether a raw GPS fix should be dropped while the latest estimated location comes from a
 * bluetooth provider. The constructor loads thresholds from a remote config array into static
 * fields. shouldFilterGps then runs a chain of checks, and any of them can return false early.
 * Only when every check passes does it log the fix, report it through trackFilterEvent and bump
 * mFilterGpsIndex. That counter caps how many fixes are dropped until reset() sets it back to
 * zero.
 */
package app.location;

import android.location.Location;
import android.os.SystemClock;

import com.didi.flp.data_structure.FLPLocation;
import com.didi.flp.utils.ApolloProxy;
import com.didi.flp.utils.FlpLogger;
import com.didichuxing.omega.sdk.Omega;

import i1.GeoMath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BtGpsFilter {
    /**
     * 最多筛选的点
     */
    public static int FILTER_COUNT_MAX = 0;
    /**
     * 速度阈值
     */
    public static double FILTER_SPEED_MAX = 0;
    /**
     * hdop 阈值
     */
    public static double LOC_HDOP_MAX = 0;
    /**
     * 判断直线的方向差
     */
    public static double LOC_LINE_ANGLE_CHANGED_MAX = 9;
    /**
     * 判断直线的 定位点数
     */
    public static  double LOC_LINE_COUNT = 3.0f;
    /**
     * 与直线的角度差
     */
    public static double FILTER_ANGLE_MAX = 0;
    /**
     * 相邻历史定位点之间的最大时间间隔
     */
    public static long MAX_HISTORY_TIME_GAP = 2000L;
    /**
     * Number of fixes filtered so far. It is compared against FILTER_COUNT_MAX and grows only when
     * shouldFilterGps returns true.
     */
    public int mFilterGpsIndex = 0;

    public static class InstanceHolder{
        /**
         * Built when InstanceHolder is first initialized, which also runs the constructor's config
         * read.
         */
        public static BtGpsFilter INSTANCE = new BtGpsFilter();

        public static BtGpsFilter getInstance(){
            return INSTANCE;
        }
    }

    public static BtGpsFilter getInstance(){
        return InstanceHolder.getInstance();
    }

    public BtGpsFilter() {
        // The thresholds are static, so each new instance overwrites them for all instances. A
        // non-null array needs at least six entries, mapped by index in the order below, with ints
        // widened to double. A null array sets FILTER_COUNT_MAX to 0, which turns filtering off in
        // shouldFilterGps.
        int[] config = ApolloProxy.getInstance().getFilterGpsUsingBtLocConfig();
        if (config == null) {
            FILTER_COUNT_MAX = 0;
        } else {
            FILTER_COUNT_MAX = config[0];
            FILTER_SPEED_MAX = config[1];
            LOC_HDOP_MAX = config[2];
            LOC_LINE_ANGLE_CHANGED_MAX = config[3];
            LOC_LINE_COUNT = config[4];
            FILTER_ANGLE_MAX = config[5];
        }
        FlpLogger.log("flpsdk_filter_gps_using_bt_loc:"
                + "FILTER_COUNT_MAX = " + FILTER_COUNT_MAX + " "
                + "FILTER_SPEED_MAX = " + FILTER_SPEED_MAX + " "
                + "FILTER_HDOP_MAX = " + LOC_HDOP_MAX + " "
                + "LOC_LINE_ANGLE_CHANGED_MAX = " + LOC_LINE_ANGLE_CHANGED_MAX + " "
                + "LOC_LINE_COUNT = " + LOC_LINE_COUNT + " "
                + "FILTER_ANGLE_MAX = " + FILTER_ANGLE_MAX + " ");
    }

    /**
     * 对已经得到的预估点，是否应该过滤 GPS 点
     * @param gpsLoc gps 原始定位点
     * @param hdop gps 的 hdop
     * @return 是否过滤该定位点
     */
    public boolean shouldFilterGps(ArrayList<FLPLocation> locHistory, FLPLocation lastEstimatedLoc, Location gpsLoc
            , double hdop){
        if (lastEstimatedLoc == null) {
            return false;
        }
        if (!lastEstimatedLoc.getProvider().equals("bluetooth-gps")
                && !lastEstimatedLoc.getProvider().equals("bluetooth-flp")) {
            return false;
        }
        // Milliseconds since the estimate was made. Beyond 1300 the estimate is too old to judge
        // the GPS fix. The same value later serves as the speed divisor.
        long timeDiff = SystemClock.elapsedRealtime() - lastEstimatedLoc.getElapsedRealtime();
        if(timeDiff > 1300){
            FlpLogger.log("[FilterGpsInUsingBtLocEstimator] : not filter "
                    + "timegap = " + timeDiff);
            return false;
        }
        // A cap of 0 disables filtering, and reaching the cap stops it until reset() is called.
        if (FILTER_COUNT_MAX == 0 || mFilterGpsIndex >= FILTER_COUNT_MAX) {
            FlpLogger.log("[FilterGpsInUsingBtLocEstimator] : not filter "
                    + "mFilterGpsIndex = " + mFilterGpsIndex);
            return false;
        }
        // If all four checks are turned off, nothing is filtered rather than everything.
        if(LOC_LINE_COUNT <= 0.0 && FILTER_ANGLE_MAX <= 0.0 && FILTER_SPEED_MAX <= 0.0 && LOC_HDOP_MAX <= 0.0){
            return false;
        }
        // Straight-line check: the last LOC_LINE_COUNT history points must share a known,
        // near-constant direction with no long time gaps.
        if(LOC_LINE_COUNT > 0.0) {
            if(locHistory.size() < LOC_LINE_COUNT){
                FlpLogger.log("[FilterGpsInUsingBtLocEstimator] :"
                        + "not filter "
                        + " history location count "
                        + " = " + locHistory.size());
                return false;
            }
            // Walks adjacent pairs backward from the newest point. With a count of 3 and a size of
            // 5, i takes 4 and 3, so the pairs are (4,3) and (3,2), covering the last three
            // points. The size check keeps i - 1 at zero or above.
            for(int i = locHistory.size() - 1; i > locHistory.size() - LOC_LINE_COUNT; i --){
                double angle1 = locHistory.get(i).getLineDirection();
                double angle2 = locHistory.get(i - 1).getLineDirection();
                // A negative line direction marks a direction that is not known.
                if(angle1 < 0 || angle2 < 0 ){
                    FlpLogger.log("[FilterGpsInUsingBtLocEstimator] : not filter history location not sure line");
                    return false;
                }
                // When LOC_LINE_ANGLE_CHANGED_MAX is 0 or less, only the known-direction and
                // time-gap tests apply to each pair.
                if(LOC_LINE_ANGLE_CHANGED_MAX > 0.0 && GeoMath.angleDiff(angle1, angle2) > LOC_LINE_ANGLE_CHANGED_MAX){
                    FlpLogger.log("[FilterGpsInUsingBtLocEstimator] : not filter history location not line");
                    return false;
                }
                if(locHistory.get(i).getElapsedRealtime() - locHistory.get(i - 1).getElapsedRealtime()
                        > MAX_HISTORY_TIME_GAP){
                    FlpLogger.log("[FilterGpsInUsingBtLocEstimator] : not filter history location time not continues");
                    return false;
                }
            }
        }

        double lng = lastEstimatedLoc.getLongitude();
        double lat = lastEstimatedLoc.getLatitude();
        // Stays -1 when the angle check is off, and is reported that way in the log and event.
        double angleDiff = -1.0;
        if (FILTER_ANGLE_MAX > 0.0) {
            //计算angle 的方向差
            double angle = GeoMath.bearing(lng, lat,
                    gpsLoc.getLongitude(), gpsLoc.getLatitude());
            // The deviation can only be measured against a known direction of the estimate.
            if(lastEstimatedLoc.getLineDirection() < 0){
                FlpLogger.log("[FilterGpsInUsingBtLocEstimator] : "
                        + "not filter "
                        + "last location line direction <0");
                return false;
            }
            angleDiff = GeoMath.angleDiff(
                    angle, lastEstimatedLoc.getLineDirection());
            // The fix is dropped only if its bearing from the estimate departs from the estimate's
            // direction by at least FILTER_ANGLE_MAX.
            if (angleDiff < FILTER_ANGLE_MAX) {
                FlpLogger.log("[FilterGpsInUsingBtLocEstimator] : "
                        + "not filter "
                        + "angleDiff = " + angleDiff);
                return false;
            }
        }

        // Implied jump speed per second. For example, a distance of 20 over a timeDiff of 500 ms
        // gives 20 / 0.5 = 40. If timeDiff is 0, the result is Infinity or NaN, and neither passes
        // the comparison below, so this check then keeps nothing back.
        double speed = GeoMath.distance(lng, lat,
                gpsLoc.getLongitude(), gpsLoc.getLatitude()) / (timeDiff / 1000.0);

        // A fix whose implied speed stays under the threshold is plausible and is kept.
        if (FILTER_SPEED_MAX > 0.0 && speed < FILTER_SPEED_MAX ) {
            FlpLogger.log("[FilterGpsInUsingBtLocEstimator] : "
                    + "not filter " + "speed = " + speed);
            return false;
        }
        // An hdop of 0 or less counts as unknown and does not keep the fix. A good hdop below the
        // threshold does keep it.
        if (LOC_HDOP_MAX > 0.0 && hdop > 0 && hdop < LOC_HDOP_MAX) {
            FlpLogger.log("[FilterGpsInUsingBtLocEstimator] : "
                    + "not filter " + "hdop = " + hdop);
            return false;
        }



        FlpLogger.log("filter gps:" + "gps_lon =" + gpsLoc.getLongitude()
                + " gps_lat =" + gpsLoc.getLatitude() + " " + "speed = " + speed
                + " index = " + mFilterGpsIndex
                + " timeGap = " + timeDiff
                + " angleDiff = " + angleDiff
                + " hdop = " + hdop+ " ");
        // Reported before the increment, so the first dropped fix is logged and tracked with index
        // 0.
        trackFilterEvent(speed, mFilterGpsIndex, timeDiff, angleDiff, hdop);
        mFilterGpsIndex ++;

        return true;
    }

    /**
     * Sends the decision values, each converted to a string, as one analytics event.
     */
    public final void trackFilterEvent(double speed, int index, long timeGap, double angleDiff, double hdop){
        Map<String,Object> params = new HashMap<>();
        params.put("angle_diff", String.valueOf(angleDiff));
        params.put("filter_index", String.valueOf(index));
        params.put("hdop", String.valueOf(hdop));
        params.put("speed", String.valueOf(speed));
        params.put("time_gap", String.valueOf(timeGap));
        Omega.trackEvent("tech_locsdk_filter_gps_using_bt_loc", params);
    }

    /**
     * Restarts the drop budget so later fixes can be filtered again up to FILTER_COUNT_MAX.
     */
    public void reset() {
        if (mFilterGpsIndex != 0) {
            mFilterGpsIndex = 0;
        }
    }
}

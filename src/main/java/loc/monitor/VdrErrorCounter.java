/*
 * Static holders for a four-slot error-code tally, a last-upload time and the justLostEskf flag,
 * with helpers that test for any positive count and zero the tally.
 */
package loc.monitor;

import java.util.Arrays;

/**
 * VDR报错码统计类
 */

public class VdrErrorCounter {

    //Omega上传时间间隔：15min上传一次
    public final static long OMEGA_UPLOAD_SAMPLE_TIME_MS = 1000 * 60 * 15;

    //定位错误码
    public static int[] vdrErrorCodeCountArray = new int[4];

    //最近一次Bt上报时间戳
    public static long lastOmegaUploadTime;

    //记录上一个Fix点丢失Eskf的标志
    public static boolean justLostEskf;

    public static boolean hasVdrErrors() {
        if (vdrErrorCodeCountArray != null) {
            // Returns true at the first positive slot; negative counts are treated as no error.
            for (int i = 0; i < vdrErrorCodeCountArray.length; i++) {
                if (vdrErrorCodeCountArray[i] > 0) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public static void resetVdrErrorCounts() {
        Arrays.fill(vdrErrorCodeCountArray, 0);
    }
}

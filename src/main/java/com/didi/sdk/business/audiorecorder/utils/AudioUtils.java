package com.didi.sdk.business.audiorecorder.utils;

import android.text.TextUtils;
import android.util.Log;

import com.didi.sdk.business.api.serving.OrderServingResult;

/**
 * 录音模块的日志与订单判断工具
 */
public final class AudioUtils {
    private static final String TAG = "AudioRecord";

    private AudioUtils() {
    }

    /**
     * 各段依次拼接输出；最后一段是异常时作为异常输出
     */
    public static void log(Object... parts) {
        StringBuilder sb = new StringBuilder();
        Throwable t = null;
        for (Object part : parts) {
            if (part instanceof Throwable) {
                t = (Throwable) part;
            } else {
                sb.append(part);
            }
        }
        Log.i(TAG, sb.toString(), t);
    }

    /**
     * 有订单号的订单才录音
     */
    public static boolean canRecordOrder(OrderServingResult.ServingRecord record) {
        return record != null && !TextUtils.isEmpty(record.getOrderId());
    }
}

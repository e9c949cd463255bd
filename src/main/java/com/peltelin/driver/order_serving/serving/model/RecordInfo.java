/*
 * Carries the server's record_flag. isRecordNeeded is true only for FLAG_NEED_RECORD (1), so 0,
 * any other value, or a missing key means no recording is needed.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecordInfo implements Serializable {
    /**
     * 不需要录音
     */
    public static final int FLAG_NO_NEED_RECORD = 0;

    /**
     * 需要录音
     */
    public static final int FLAG_NEED_RECORD = 1;

    @SerializedName("record_flag")
    public int flag;

    public RecordInfo() {
    }

    public RecordInfo(int flag) {
        this.flag = flag;
    }

    public boolean isRecordNeeded() {
        return flag == FLAG_NEED_RECORD;
    }

}

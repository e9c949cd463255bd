package com.peltelin.driver.app.third.audiorecorder.push.model;

import java.io.Serializable;

/**
 * 录音状态推送（消息类型 90001）的消息体
 */
public class RecordMsg implements Serializable {
    public String orderId;

    /**
     * 司机端录音状态：0 停止，1 开始
     */
    public int driver_audio_status;
}

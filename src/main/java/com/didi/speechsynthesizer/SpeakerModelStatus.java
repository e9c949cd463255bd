/*
 * Enumerates the four states of a voice model, each pairing a numeric code with a Chinese label;
 * fromCode turns a stored code back into its constant and rejects unknown codes.
 */
package com.didi.speechsynthesizer;

/**
 * 音色模型状态
 */
public enum SpeakerModelStatus {

    /**
     * 使用中
     */
    MODEL_STATUS_USED(0, "使用中"),

    /**
     * 已下载
     */
    MODEL_STATUS_DOWNLOADED(1, "已下载"),

    /**
     * 未下载
     */
    MODEL_STATUS_NOT_DOWNLOADED(2, "未下载"),

    /**
     * 下载中
     */
    MODEL_STATUS_DOWNLOADING(3, "下载中")
   ;


    /**
     * 默认语音包
     */
    public static final String TTS_DEFAULT_NAME = "ttsdefault";

    private final int code;
    private final String desc;

    SpeakerModelStatus(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Scans values() in order: fromCode(1) returns MODEL_STATUS_DOWNLOADED, while fromCode(7)
     * matches nothing and throws IllegalArgumentException rather than returning null.
     */
    public static SpeakerModelStatus fromCode(int code){
        SpeakerModelStatus[] statuses = SpeakerModelStatus.values();
        for (SpeakerModelStatus status : statuses){
            if(status.code == code){
                return status;
            }
        }
        throw new IllegalArgumentException("无效的模型状态码：" + code);
    }

    public String getDesc() {
        return desc;
    }

    public int getCode() {
        return code;
    }
}

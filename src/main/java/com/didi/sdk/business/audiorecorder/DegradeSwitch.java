package com.didi.sdk.business.audiorecorder;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * 录音功能的远程降级开关：Apollo 开关 "hh_audio_record_degrade_<类>_<方法>" 打开时该入口降级
 */
public final class DegradeSwitch {
    private DegradeSwitch() {
    }

    public static boolean isDegraded(String cls, String method) {
        return isDegraded(cls, method, false);
    }

    /**
     * @param def 读取开关失败时的结果
     */
    public static boolean isDegraded(String cls, String method, boolean def) {
        try {
            return Apollo.getToggle("hh_audio_record_degrade_" + cls + "_" + method).allow();
        } catch (Exception e) {
            return def;
        }
    }
}

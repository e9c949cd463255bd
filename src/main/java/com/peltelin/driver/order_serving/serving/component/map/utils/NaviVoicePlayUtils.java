package com.peltelin.driver.order_serving.serving.component.map.utils;

import com.didi.sdk.business.api.TtsPlayer;

import navi.TtsText;

/** Speaks the navigation's voice prompts through the app's TTS. */
public final class NaviVoicePlayUtils {
    private NaviVoicePlayUtils() {
    }

    /** Answers the TTS task id, or -1 when nothing was spoken. */
    public static int play(TtsText ttsText) {
        if (ttsText == null) {
            return -1;
        }
        return TtsPlayer.getInstance().play(ttsText.text, ttsText.priority);
    }
}

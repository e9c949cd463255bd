// Stand-in for the OCR SDK's capture manager: the card config of the running capture and the
// step sounds (from the doorgod sound table via ag.AudioResources), played with MediaPlayer.
package com.didichuxing.security.ocr;

import android.content.Context;
import android.media.MediaPlayer;

import com.didi.safety.onesdk.BIZ_TYPE;

import ag.AudioResources;

public class DetectManager {
    private final Context context;
    private final CardConfig cardConfig;
    private String lastSound;

    public DetectManager(Context context, CardConfig cardConfig) {
        this.context = context;
        this.cardConfig = cardConfig;
    }

    public CardConfig getCardConfig() {
        return cardConfig;
    }

    public void playSound(String name) {
        int resId = AudioResources.resolveCode(BIZ_TYPE.TYPE_OCR, name);
        if (resId <= 0) {
            return;
        }
        lastSound = name;
        try {
            MediaPlayer player = MediaPlayer.create(context, resId);
            if (player != null) {
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        } catch (RuntimeException e) {
            // a sound the device cannot play is skipped
        }
    }

    /** The last sound asked for (found in the sound table), or null. */
    public String getLastSound() {
        return lastSound;
    }
}

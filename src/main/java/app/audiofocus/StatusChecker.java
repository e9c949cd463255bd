package app.audiofocus;

import android.content.Context;
import android.media.AudioManager;

/**
 * The device's audio state an assistant action depends on (-1: unknown, no audio service):
 * the audio mode and ringer mode, whether sound plays, and whether the voice holds audio focus.
 */
public class StatusChecker {
    private final Context context;
    private final AudioManager audioManager;

    public StatusChecker(Context context) {
        this.context = context;
        audioManager = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** The audio mode (0 normal, 2 in call, 3 in communication). */
    public int getState() {
        return audioManager == null ? -1 : audioManager.getMode();
    }

    /** The ringer mode (0 silent, 1 vibrate, 2 normal). */
    public int getMode() {
        return audioManager == null ? -1 : audioManager.getRingerMode();
    }

    /** The ringer mode a spoken answer needs: normal. */
    public int getFlags() {
        return audioManager == null ? -1 : AudioManager.RINGER_MODE_NORMAL;
    }

    public boolean isActive() {
        return audioManager != null && audioManager.isMusicActive();
    }

    public boolean isRunning() {
        return isActive();
    }

    /** Whether the voice assistant holds audio focus. */
    public boolean isFocused() {
        return context != null && AudioFocusManager.getInstance(context).currentFlags != 0;
    }

    public boolean isAvailable() {
        return audioManager != null && !audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
    }

    public boolean isSupported() {
        return isAvailable();
    }

    public boolean isReady() {
        return isAvailable();
    }

    public boolean isEnabled() {
        return isAvailable();
    }

    public boolean isConnected() {
        return audioManager != null && (audioManager.isBluetoothA2dpOn() || audioManager.isWiredHeadsetOn());
    }
}

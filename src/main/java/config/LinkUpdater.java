package config;

/**
 * Limits of the report voice recorder.
 */
public final class LinkUpdater {
    /** Longest report recording, in milliseconds (one minute). */
    public static final int RECORD_AUDIO_DURATION = 60 * 1000;

    private LinkUpdater() {
    }
}

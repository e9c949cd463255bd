package app.audiofocus;

import android.media.AudioFocusRequest;
import android.os.Build;

import androidx.annotation.RequiresApi;

/** Builds focus requests (API 26+) for a focus gain type. */
public class AudioFocusRequestHelper {
    @RequiresApi(Build.VERSION_CODES.O)
    public static AudioFocusRequest.Builder createBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
}

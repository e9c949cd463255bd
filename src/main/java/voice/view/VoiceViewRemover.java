package voice.view;

import android.view.View;
import android.view.ViewGroup;

/** Takes the voice panel off the screen. */
public final class VoiceViewRemover {
    private VoiceViewRemover() {
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

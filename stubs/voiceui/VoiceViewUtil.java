// Stand-in for the map voice-assistant SDK's panel helper (voiceui.VoiceViewUtil): switches the
// panel's look (the SDK animates it; here the view's activated state marks "thinking").
package voiceui;

import android.view.View;

public final class VoiceViewUtil {
    private VoiceViewUtil() {
    }

    public static void showThinking(View view) {
        if (view != null) {
            view.setActivated(true);
        }
    }

    public static void resetVoiceView(View view) {
        if (view != null) {
            view.setActivated(false);
        }
    }
}

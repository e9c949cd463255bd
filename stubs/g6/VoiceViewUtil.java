// Stand-in for the map voice-assistant SDK's view helper (g6.VoiceViewUtil): takes a view off its parent.
package g6;

import android.view.View;
import android.view.ViewGroup;

public final class VoiceViewUtil {
    private VoiceViewUtil() {
    }

    public static void detachFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

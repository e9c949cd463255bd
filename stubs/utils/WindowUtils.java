// Stand-in for the safety SDK's window helper: screen brightness 0-255 for the window.
package utils;

import android.view.Window;
import android.view.WindowManager;

public final class WindowUtils {
    private WindowUtils() {
    }

    public static void setBrightness(Window window, int brightness) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
        window.setAttributes(lp);
    }
}

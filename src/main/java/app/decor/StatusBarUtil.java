/*
 * Static helpers that set status bar color and system UI flags on a Window; each returns early on
 * null and ends in applyStatusBarFlags, which picks icon color through the light status bar flag.
 */
package app.decor;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarUtil {

    public static void applyStatusBarFlags(View decorView, boolean darkStatusBar, boolean layoutFullscreen) {
        if (decorView == null) {
            return;
        }

        // Starts from the view's current flags, so layoutFullscreen can add the fullscreen layout
        // flag but never remove it.
        int flags = decorView.getSystemUiVisibility();
        if (layoutFullscreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }

        // darkStatusBar true clears the light flag, giving light icons; false sets it, giving dark
        // icons.
        if (darkStatusBar) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        decorView.setSystemUiVisibility(flags);
    }


    @TargetApi(19)
    public static void applyTransparentStatusBar(Window window, boolean isDarkIcons) {
        if (window == null) {
            return;
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        View decorView = window.getDecorView();
        // Lay out content behind the status bar.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // The flag word was just replaced, so applyStatusBarFlags must run after it; isDarkIcons
        // true passes false and sets the light flag.
        window.setStatusBarColor(Color.TRANSPARENT);
        applyStatusBarFlags(decorView, !isDarkIcons, true);
    }

    public static void setTransparentStatusBar(Window window, boolean isDarkIcons) {
        applyTransparentStatusBar(window, isDarkIcons);
    }

    public static void setLightStatusBar(Window window) {
        if (window == null) {
            return;
        }
        // Sets the light flag and keeps any fullscreen layout flag already present.
        window.setStatusBarColor(Color.WHITE);
        applyStatusBarFlags(window.getDecorView(), false, false);
    }


    public static void setTransparentStatusBarDefault(Window window) {
        // Passes false, so icons come out light over the transparent bar.
        setTransparentStatusBar(window, false);
    }

}

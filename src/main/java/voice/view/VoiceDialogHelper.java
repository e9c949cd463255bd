/*
 * Routes fragment and activity lifecycle hooks to the PermissionHandler obtained from SpiLoader.
 * Each method looks the handler up afresh on every call and does nothing when none is registered,
 * so callers need no null checks of their own.
 */
package voice.view;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import bridge.SpiLoader;
import bridge.PermissionHandler;

public class VoiceDialogHelper {

    /**
     * Returns false when no handler is available, so without a handler the dialog is never
     * reported as showable.
     */
    public static boolean canShowOn(FragmentActivity activity) {
        PermissionHandler permissionHandler = SpiLoader.getInstance().getPermissionHandler();
        return permissionHandler != null && permissionHandler.shouldInterceptBack(activity);
    }

    public void attachFragment(Fragment fragment) {
        PermissionHandler permissionHandler = SpiLoader.getInstance().getPermissionHandler();
        if (permissionHandler != null) {
            permissionHandler.attachFragment(fragment);
        }
    }

    public void onActivityStart(FragmentActivity activity) {
        PermissionHandler permissionHandler = SpiLoader.getInstance().getPermissionHandler();
        if (permissionHandler != null) {
            permissionHandler.detachFragment(activity);
        }
    }

    public void onActivityStop(Activity activity) {
        PermissionHandler permissionHandler = SpiLoader.getInstance().getPermissionHandler();
        if (permissionHandler != null) {
            permissionHandler.attachActivity(activity);
        }
    }
}

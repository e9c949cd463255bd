/*
 * Service contract for permission flows, looked up lazily by SpiLoader: it attaches to a fragment
 * or activity, detaches from an activity, decides whether a back press is intercepted, and
 * receives permission results together with their PermissionCaller.
 */
package bridge;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import serviceapi.ApiMarker;
import voice.view.PermissionCaller;

@ApiMarker
public interface PermissionHandler {
    boolean shouldInterceptBack(FragmentActivity frm);
    void attachFragment(Fragment fragment);
    void detachFragment(FragmentActivity frm);
    void attachActivity(Activity activity);
    void onRequestPermissionsResult(PermissionCaller caller, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}

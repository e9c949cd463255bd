package bridge;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import voice.view.PermissionCaller;

/**
 * Provider of bridge.PermissionHandler: remembers the page (fragment, or the activity while it is
 * stopped) the voice permission dialog belongs to, and passes permission results to the caller.
 */
public class AppPermissionHandler implements PermissionHandler {
    private WeakReference<Fragment> fragment = new WeakReference<>(null);
    private WeakReference<Activity> activity = new WeakReference<>(null);

    /** Back is taken by the voice dialog while its fragment sits on this activity. */
    @Override
    public boolean shouldInterceptBack(FragmentActivity frm) {
        Fragment f = fragment.get();
        return f != null && f.getActivity() == frm;
    }

    @Override
    public void attachFragment(Fragment f) {
        fragment = new WeakReference<>(f);
    }

    @Override
    public void detachFragment(FragmentActivity frm) {
        Fragment f = fragment.get();
        if (f == null || f.getActivity() == frm) {
            fragment = new WeakReference<>(null);
        }
        if (activity.get() == frm) {
            activity = new WeakReference<>(null);
        }
    }

    @Override
    public void attachActivity(Activity a) {
        activity = new WeakReference<>(a);
    }

    @Override
    public void onRequestPermissionsResult(PermissionCaller caller, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            granted &= r == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
        if (caller != null) {
            caller.onPermissionResult(requestCode, granted);
        }
    }
}

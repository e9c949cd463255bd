/*
 * Pops the top back-stack entry of the fragment's manager, which is not necessarily this fragment.
 * It does nothing without a manager and only logs once state is saved, since popping then throws.
 */
package ag;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentCloser {

    public static void closeFragment(@NonNull Fragment fragment) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        if (!fragmentManager.isStateSaved()) {
            fragmentManager.popBackStackImmediate();
        } else {
            LogUtils2.log("cannot close " + fragment + ", cause state saved!!!");
        }
    }
}

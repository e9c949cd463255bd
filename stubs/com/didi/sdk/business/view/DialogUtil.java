// Stand-in for the DiDi business view kit's DialogUtil: shows a dialog fragment on a fragment
// manager (nothing without one).
package com.didi.sdk.business.view;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class DialogUtil {
    private static final DialogUtil INSTANCE = new DialogUtil();

    public static DialogUtil getInstance() {
        return INSTANCE;
    }

    /** Shows the dialog; priority is the kit's queue priority (0: show at once). */
    public boolean showDialog(FragmentManager fragmentManager, DialogFragment dialog, int priority) {
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return false;
        }
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
        return true;
    }
}

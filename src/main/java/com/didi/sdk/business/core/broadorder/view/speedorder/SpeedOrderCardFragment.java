package com.didi.sdk.business.core.broadorder.view.speedorder;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.broadorder.view.show.BroadGrabOrderShowFragment;

/**
 * The card of a speed (top-speed) broadcast order (page type broadorder_speed).
 */
public class SpeedOrderCardFragment extends BroadGrabOrderShowFragment {
    public static final String EXTRA_SPEED_ORDER = "speed_order";

    /**
     * Shows the speed order card when the intent asks for it; true when the intent was handled.
     */
    public static boolean handleIntent(FragmentActivity activity, Intent intent) {
        if (activity == null || intent == null || !intent.getBooleanExtra(EXTRA_SPEED_ORDER, false)) {
            return false;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SpeedOrderCardFragment()).commitAllowingStateLoss();
        return true;
    }
}

package app.dialog;

import android.app.Activity;

/**
 * Supplies the Activity to dialog code on request, so the caller decides which Activity is current
 * at that moment.
 */
public interface ActivityProvider {
    /**
     * 获取 Activity 的方法
     */
    Activity getActivity();
}

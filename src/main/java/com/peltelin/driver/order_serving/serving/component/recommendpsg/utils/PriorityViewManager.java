package com.peltelin.driver.order_serving.serving.component.recommendpsg.utils;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/** Keeps the popups opened by the serving cards, so releasing the page closes them all. */
public class PriorityViewManager {
    private final List<Dialog> dialogs = new ArrayList<>();

    public synchronized void add(Dialog dialog) {
        if (dialog != null && !dialogs.contains(dialog)) {
            dialogs.add(dialog);
        }
    }

    public synchronized void release() {
        for (Dialog dialog : dialogs) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialogs.clear();
    }
}

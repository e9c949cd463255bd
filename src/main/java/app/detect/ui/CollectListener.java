/*
 * Callbacks that deliver the ready CollectView and a success-or-failure state change.
 */
package app.detect.ui;

import base.BaseListener;

public interface CollectListener extends BaseListener {
    void onViewReady(CollectView view);

    void onStateChanged(boolean isSuccess);
}

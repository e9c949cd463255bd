/*
 * Contract that exposes an Activity and a ViewManager and offers show and hide operations.
 */
package bridge2;

import android.app.Activity;
import android.view.ViewManager;

public interface ViewHost {

    Activity getActivity();

    ViewManager getViewManager();

    void show();

    void hide();
}

/*
 * Decides, for a content view, whether it can be pulled down and whether it can be pulled up.
 */
package ui.refresh.callback;

import android.view.View;

public interface PullChecker {

    boolean canPullDown(View content);

    boolean canPullUp(View content);

}

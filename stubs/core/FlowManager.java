// Stand-in for the onesdk flow manager: the capture pages of a flow, by card index; navigating
// opens the page for that card in the capture host.
package core;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import com.didi.safety.onesdk.ui.CaptureHostActivity;

public class FlowManager {
    private final List<String> pages = new ArrayList<>();

    public FlowManager(List<String> pageViews) {
        pages.addAll(pageViews);
    }

    public void navigateTo(int cardIndex, Activity activity, boolean finishCurrent) {
        if (cardIndex < 0 || cardIndex >= pages.size()) {
            return;
        }
        activity.startActivity(new Intent(activity, CaptureHostActivity.class)
                .putExtra(CaptureHostActivity.EXTRA_VIEW, pages.get(cardIndex)));
        if (finishCurrent) {
            activity.finish();
        }
    }
}

// Stand-in for the map router SDK's bubble view controller (bubbleview.BubbleController): hands
// the text to the host's callback and reports clicks.
package bubbleview;

import android.content.Context;

import com.didichuxing.map.maprouter.sdk.base.BubbleHost;

public class BubbleController {

    public interface OnBubbleClickListener {
        void onBubbleClick();
    }

    private final Context context;
    private BubbleHost.Callback callback;
    private OnBubbleClickListener clickListener;
    private String shown;

    public BubbleController(Context context) {
        this.context = context;
    }

    public void setCallback(BubbleHost.Callback callback) {
        this.callback = callback;
    }

    public void setOnBubbleClickListener(OnBubbleClickListener listener) {
        this.clickListener = listener;
    }

    public void show(String message, boolean hasGuide) {
        shown = message;
        if (callback != null) {
            callback.onShowBubble(message, hasGuide);
        }
    }

    public void dismiss() {
        shown = null;
        if (callback != null) {
            callback.onDismissBubble();
        }
    }

    /** The text shown, or null when dismissed. */
    public String getShown() {
        return shown;
    }

    /** The driver tapped the bubble. */
    public void click() {
        if (clickListener != null) {
            clickListener.onBubbleClick();
        }
    }
}

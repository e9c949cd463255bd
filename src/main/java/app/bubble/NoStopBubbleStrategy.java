package app.bubble;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.map.maprouter.sdk.base.BubbleHost;

import bubbledata.TextBubbleItem;
import bubbleview.BubbleController;

/**
 * Shows a text bubble (top line, then bottom line) and keeps it until it is released; an item
 * allowed no showings is not shown.
 */
public class NoStopBubbleStrategy extends BubbleStrategy<TextBubbleItem> {

    public BubbleController bubbleController;

    public NoStopBubbleStrategy(Context context, BubbleHost.Callback callback) {
        super(context, callback);
    }

    @Override
    public void setItem(TextBubbleItem item) {
        super.setItem(item);
        if (item.getShowTimes() <= 0) {
            return;
        }
        if (bubbleController == null) {
            bubbleController = new BubbleController(context);
            bubbleController.setCallback(callback);
        }
        String message = TextUtils.isEmpty(item.getBottomText()) ? item.getTopText()
                : item.getTopText() + "\n" + item.getBottomText();
        bubbleController.show(message, false);
    }

    @Override
    public void release() {
        if (bubbleController != null) {
            bubbleController.dismiss();
            bubbleController = null;
        }
    }
}

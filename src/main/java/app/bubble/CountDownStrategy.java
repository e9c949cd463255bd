/*
 * Shows a countdown bubble whose text is the remaining time in braces followed by the item's
 * message, refreshed once per second. Each setItem reloads the remaining seconds, creates the
 * BubbleController if it is missing, cancels any running ticker and starts a new one. The
 * countdown ends when the seconds reach zero. The zero-time message then stays shown until release
 * dismisses the controller.
 */
package app.bubble;

import android.content.Context;

import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.PageNameProvider;
import com.didi.sdk.tools.utils.CountdownTicker;
import com.didi.sdk.tools.utils.TextUtil;
import com.didichuxing.map.maprouter.sdk.base.BubbleHost;

import bubbledata.CountDownBubbleItem;
import bubbleview.BubbleController;
import geo2.TimeFormatter;

public class CountDownStrategy extends BubbleStrategy<CountDownBubbleItem> implements BubbleController.OnBubbleClickListener {

    public BubbleController bubbleCallback;
    public CountdownTicker countDownTimer;
    /**
     * Seconds left to display. setItem loads this from the item, and it is decremented after each
     * tick is shown.
     */
    public long remainingSeconds;

    public CountDownStrategy(Context context, BubbleHost.Callback callback) {
        super(context, callback);
    }

    @Override
    public void onBubbleClick() {
        // Opens the item's link through the application context, but only when a link is present
        // and this strategy still has a context.
        if (!TextUtil.isEmpty(item.getLink()) && context != null) {
            PageNameProvider.getInstance().openPage(ContextProvider.getInstance().getAppContext(), item.getLink());
        }
    }

    public final void startCountDown() {
        if (remainingSeconds > 0) {
            //显示倒计时
            AppLog.get().info("BaseBubbleShowStrategy timerStart() --> timer has start");
            // The total duration is Long.MAX_VALUE, so remainingSeconds in onTick stops the
            // countdown, not the ticker's own end. With 3 seconds, the ticks show 3, 2 and 1. The
            // fourth tick sees 0, cancels the ticker and shows the zero message.
            countDownTimer = new CountdownTicker(Long.MAX_VALUE, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (remainingSeconds <= 0) {
                        countDownTimer.cancel();
                        finishCountDown();
                        return;
                    }
                    tick(millisUntilFinished);
                    remainingSeconds--;
                }

                @Override
                public void onFinish() {
                    finishCountDown();
                }
            }.start();
        } else {
            finishCountDown();
        }
    }

    public final void tick(long millis) {
        // With an empty message nothing is shown for this tick, but onTick still decrements the
        // count.
        if (TextUtil.isEmpty(item.getMessage())) {
            AppLog.get().info("NoStopBubbleShowStrategy: Warning , when count down tick bubble_msg is null , will return");
            return ;
        }
        showMessage("{" + TimeFormatter.formatMinuteSecond(remainingSeconds) + "}" + item.getMessage(), false);
    }

    @Override
    public void release() {
        if (bubbleCallback != null) {
            bubbleCallback.dismiss();
            bubbleCallback = null;
        }

        // The ticker reference is kept after cancelling, and setItem cancels it again before
        // starting another.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public final void showMessage(String message, boolean hasGuide) {
        // Does nothing after release, because release clears the controller.
        if (bubbleCallback != null) {
            bubbleCallback.show(message, hasGuide);
        }
    }

    @Override
    public void setItem(CountDownBubbleItem item) {
        super.setItem(item);
        // Must be loaded before startCountDown, which reads it to choose between ticking and
        // finishing at once.
        remainingSeconds = item.getCountDown();
        // One controller is reused across items. It is recreated only after release has cleared
        // it.
        if (bubbleCallback == null) {
            bubbleCallback = new BubbleController(context);
            bubbleCallback.setCallback(callback);
            bubbleCallback.setOnBubbleClickListener(this);
        }
        // Any timer started by an earlier setItem is cancelled here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        startCountDown();

        AppLog.get().info("NoStopBubbleShowStrategy: bubble_msg = " + (item.getMessage() == null ? "" : item.getMessage()));
    }

    public final void finishCountDown() {
        if (TextUtil.isEmpty(item.getMessage())) {
            AppLog.get().info("NoStopBubbleShowStrategy: Warning , when count down finish bubble_msg is null , will return");
            return ;
        }
        showMessage("{" + TimeFormatter.formatMinuteSecond(0) + "}" + item.getMessage(), false);
    }

}

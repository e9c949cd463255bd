/*
 * Routes bubble items to one display strategy per item type, creating each strategy on first use
 * and keeping it in a map keyed by type for later items. Only one strategy is current at a time.
 * An incoming item's level is compared with the current strategy's level to decide whether the
 * item is dropped, releases the current one first, or takes over without a release. Both add
 * methods build an item and feed it through dispatch.
 */
package app.bubble;

import android.content.Context;
import android.util.SparseArray;

import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.BusinessApiProvider;
import com.didichuxing.map.maprouter.sdk.base.BubbleHost;

import bubbledata.BubbleItem;
import bubbledata.CountDownBubbleItem;
import bubbledata.TextBubbleItem;

/**
 * 调度器，用于注册，分发Bubble类型
 */
public class BubbleDispatcher {

    /**
     * Cached strategies keyed by item type. An entry stays for the dispatcher's lifetime and is
     * reused for each new item of that type.
     */
    public SparseArray<BubbleStrategy> strategies;

    /**
     * dispatch assigns this just before calling setItem, so when dispatch leaves it non-null its
     * item is set and getType can be read.
     */
    public BubbleStrategy currentStrategy;

    public Context context;

    public BubbleHost.Callback listener;

    public BubbleDispatcher(Context context,
            BubbleHost.Callback listener) {
        strategies = new SparseArray<>();
        this.context = context;
        this.listener = listener;
    }

    public void dismissCurrent() {
        if (currentStrategy != null) {
            currentStrategy.release();
            currentStrategy = null;
        }
    }

    /**
     * 添加倒计时气泡
     */
    public void addCountDownBubble(long bubbleTimeout_endTime, String bubbleText_top, String bubbleText_bottom) {

        // Time left until the end time on the business clock. It can be zero or negative if the
        // end time has already passed.
        long remaining = bubbleTimeout_endTime - BusinessApiProvider.get()
                .getTimeApi().currentTime();

        dispatch(new CountDownBubbleItem(bubbleText_top, remaining, bubbleText_bottom,
                2, 2));
    }

    public void addBubble(int bubbleDuration, int bubbleShowTimes, String bubbleText_top, String bubbleText_bottom) {
        dispatch(new TextBubbleItem(bubbleDuration, bubbleShowTimes,
                bubbleText_top, bubbleText_bottom, 1, 3));
    }

    public final void dispatch(BubbleItem item) {

        // Types other than 1 and 2 fail registration, and the item is then dropped with no further
        // action.
        if (strategies.get(item.getType()) == null) {
            if (!registerStrategy(item)) {
                return;
            }
        }

        if (currentStrategy != null) {

            // With the current strategy at level 3, an item at level 2 is ignored. One at level 4
            // releases the current strategy first, and one at level 3 replaces it without a
            // release.
            if (currentStrategy.getType() > item.getLevel()) {
                return;
            }

            if (currentStrategy.getType() < item.getLevel()) {
                dismissCurrent();
            }
        }

        currentStrategy = strategies.get(item.getType());
        if (currentStrategy != null) {
            currentStrategy.setItem(item);
        }
    }

    public final boolean registerStrategy(BubbleItem item) {
        AppLog.get().info("init NoStopBubbleShowStrategy");
        switch (item.getType()) {
            case 1:
                // 不中断气泡策略
                strategies.put(item.getType(), new NoStopBubbleStrategy(context, listener));
                return true;
            case 2:
                // 倒计时时间气泡策略
                strategies.put(item.getType(), new CountDownStrategy(context, listener));
                return true;
            default:
                return false;
        }
    }
    /**
     * Releases the current bubble and drops the context, so strategies registered afterwards
     * receive a null context.
     */
    public void release() {
        dismissCurrent();
        context = null;
    }
}

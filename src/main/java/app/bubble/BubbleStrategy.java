/*
 * Base for bubble display strategies: it holds the current item together with the context and host
 * callback. It exposes the item's level as the priority that the dispatcher compares.
 */
package app.bubble;

import android.content.Context;

import com.didichuxing.map.maprouter.sdk.base.BubbleHost;

import bubbledata.BubbleItem;

public abstract class BubbleStrategy<T extends BubbleItem> {

    public T item;

    public Context context;

    public BubbleHost.Callback callback;

    public BubbleStrategy(Context context,
            BubbleHost.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public boolean isType(int type) {
        // setItem must have run first, because the item is read without a null check.
        return this.item.getType() == type;
    }

    public int getType() {
        return this.item.getLevel();
    }

    public abstract void release();
}

package com.didichuxing.bigdata.dp.locsdk.biz;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the driver's business state and tells the listeners (the fusion engine) when it changes.
 */
public class BizManager {
    private static final BizManager INSTANCE = new BizManager();
    private final CopyOnWriteArrayList<BizStateListener> listeners = new CopyOnWriteArrayList<>();
    private Context context;
    private volatile BizState state = BizState.USER_DRIVER_END_OFF;

    public static BizManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addListener(BizStateListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(BizStateListener listener) {
        listeners.remove(listener);
    }

    public BizState getState() {
        return state;
    }

    public void setState(BizState newState, String logStr, String orderId) {
        state = newState;
        for (BizStateListener l : listeners) {
            l.onBizStateChanged(newState, logStr, orderId);
        }
    }
}

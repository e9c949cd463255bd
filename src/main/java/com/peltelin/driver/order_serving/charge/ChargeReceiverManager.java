/*
 * Holds one process-wide list of charge listeners and passes each fee update to every non-null
 * one, in the order they were added; ChargeService adds and removes them here.
 */
package com.peltelin.driver.order_serving.charge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

class ChargeReceiverManager {

    public ChargeReceiverManager() {

    }

    /**
     * Copy-on-write, so each notify loop walks a snapshot, and a callback that adds or removes
     * listeners does not disturb the current pass.
     */
    public final static List<IChargeUpdateListener> listeners = new CopyOnWriteArrayList<>();

    public static void notifyChargeUpdate(@NotNull final NOrderRealTimeFee nOrderRealTimeFee) {
        for (final IChargeUpdateListener listener : listeners) {
            if (listener != null) {
                listener.onChargeUpdated(nOrderRealTimeFee);
            }
        }
    }

    public static void addListener(IChargeUpdateListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IChargeUpdateListener listener) {
        listeners.remove(listener);
    }

}

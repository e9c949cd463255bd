/*
 * Public singleton that adds and removes charge listeners by delegating to the static list in
 * ChargeReceiverManager, so all callers share one set of listeners.
 */
package com.peltelin.driver.order_serving.charge;

/**
 * 行程费用服务
 *
 */
public final class ChargeService {


    /**
     * Holder class: the instance is built the first time Singleton is loaded, which normally
     * happens in getInstance.
     */
    public static final class Singleton {
        public static final ChargeService instance = new ChargeService();

        private Singleton() {
        }
    }

    public static ChargeService getInstance() {
        return Singleton.instance;
    }

    public void addListener(final IChargeUpdateListener listener) {
        ChargeReceiverManager.addListener(listener);
    }

    public void removeListener(final IChargeUpdateListener listener) {
        ChargeReceiverManager.removeListener(listener);
    }

    private ChargeService() {
    }

}

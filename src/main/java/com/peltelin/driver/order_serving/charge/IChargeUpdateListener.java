package com.peltelin.driver.order_serving.charge;

/**
 * 行程费用刷新监听者
 *
 */
public interface IChargeUpdateListener {

    /**
     * 行程费用已更新
     */
    void onChargeUpdated(final  NOrderRealTimeFee nOrderRealTimeFee);
}

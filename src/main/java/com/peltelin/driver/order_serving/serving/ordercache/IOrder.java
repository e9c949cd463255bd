/*
 * Joins the SDK's order listener and status listener into one interface and adds an integer code
 * getter.
 */
package com.peltelin.driver.order_serving.serving.ordercache;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.OrderStatusApi;

public interface IOrder extends IMServiceProvider.OrderListener,
  OrderStatusApi.StatusListener {

  int getCode();

}

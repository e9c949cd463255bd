package com.peltelin.driver.order_serving.carpool.model;

import java.io.Serializable;

/** The price of an order in a travel (may be absent). */
public class PriceInfo implements Serializable {
}

package com.peltelin.driver.order_serving.carpool.statecontroller;

import com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger.BaseWaitPassengerState;

/** Waiting for a carpool passenger (status 2): boarding starts billing for that passenger's order. */
public class SeatWaitPassengerState extends BaseWaitPassengerState {
}

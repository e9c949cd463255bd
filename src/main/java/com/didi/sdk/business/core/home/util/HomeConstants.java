/*
 * Shared action names, parameter keys and integer codes for the home page, covering day info,
 * payment results and running-order results.
 */
package com.didi.sdk.business.core.home.util;

public interface HomeConstants {
    String ACTION_GET_DAYINFO = "action.get.dayinfo";
    String ACTION_GOT_PAYMENT = "ACTION_GET_PAYMENT";
    int ACTION_PAYMENT_SUCCESS = 1;
    String ACTION_RUNNING_ORDER_RESULT = "action_running_order_result";
    String PAGE_TYPE_HOME = "home";
    String PARAMS_OID = "params_oid";
    String PARAMS_PAY_STATUS = "params_pay_status";
    String PARAM_RUNNING_ORDER_RESULT = "param_running_order_result";
    int RUNNING_ORDER_RESULT_ERROR = -1;
    int RUNNING_ORDER_RESULT_NO = 0;
}

/*
 * Groups the string codes that name each failure category; each value equals its constant name, so
 * a code reads the same in logs as in source.
 */
package pay.tracker;

public interface ErrorCodes {

    //网络异常
    String NETWORK_ERROR = "NETWORK_ERROR";

    //响应状态异常
    String RESPONSE_STATUS_ERROR = "RESPONSE_STATUS_ERROR";

    //响应数据异常
    String RESPONSE_DATA_ERROR = "RESPONSE_DATA_ERROR";

    //异常上下文
    String CONTEXT_INVALID_ERROR = "CONTEXT_INVALID_ERROR";

    //参数错误
    String PARAMS_ERROR = "PARAMS_ERROR";

    //三方支付返回错误
    String THIRD_PART_PAY_ERROR = "THIRD_PART_PAY_ERROR";

    //捕获的异常
    String CATCHED_EXCEPTION = "CATCHED_EXCEPTION";
}

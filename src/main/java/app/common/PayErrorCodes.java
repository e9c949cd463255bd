/*
 * Integer result codes from payment responses, with 200 as success and the rest marking failures
 * such as expired tokens or keys, wrong passwords, busy systems, timeouts, paid orders and low
 * balance. One condition can map to several codes: system busy has three (555, 701, 10003) and
 * timeout has two. A check for either case must compare against each code.
 */
package app.common;

/**
 * 支付错误类
 */
public class PayErrorCodes {

    /**
     * 响应成功
     */
    public static final int SUCCESS = 200;

    /**
     * token过期
     */
    public static final int ERROR_TOKEN_EXPIRED = 14002;

    /**
     * 密钥过期
     */
    public static final int ERROR_KEY_EXPIRED = 70009;

    public static final int ERROR_PWD_CAPS = 70007;

    public static final int ERROR_PWD_FAILURE = 20002;

    /**
     * 支付密码错误
     */
    public static final int ERROR_PWD = 800;

    /**
     * 系统繁忙
     */
    public static final int ERROR_SYSTEM_BUSY_1 = 555;

    /**
     * 系统繁忙
     */
    public static final int ERROR_SYSTEM_BUSY_2 = 701;

    /**
     * 系统繁忙
     */
    public static final int ERROR_SYSTEM_BUSY_3 = 10003;

    /**
     * 支付超时
     */
    public static final int ERROR_TIMEOUT_1 = 140202;

    /**
     * 支付超时
     */
    public static final int ERROR_TIMEOU_2 = 190005;

    /**
     * 订单已支付
     */
    public static final int ORDER_PAID = 201;

    /**
     * 余额不足
     */
    public static final int MONEY_NOT_ENOUGH = 607;

    /**
     * 支付失败
     */
    public static final int ORDER_PAY_FAILED = 700;

    public static final int BIZ_QUERY_NO_RESULT = 511;

    /**
     * 需刷新订单
     */
    public static final int PAY_FAILED_NEED_REFRESH = 444;

}

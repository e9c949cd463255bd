// Stand-in for the payment SDK's bank card list answer.
package com.didi.payment.sign.server.bean;

import java.util.List;
import java.util.Map;

public class BankCardInfo extends BaseResponse {
    public List<Map<String, Object>> data;
}

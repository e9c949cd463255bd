// Stands in for the FinPay SDK's cashier view parameters (com.fin.pay.pay.model.pay.FinPayViewParams):
// the extra info the host passed to the page.
package com.fin.pay.pay.model.pay;

import java.util.Map;

public class FinPayViewParams {
    public Map<String, String> extInfo;
}

// Stands in for the FinPay SDK's page parameters (com.fin.pay.pay.model.pay.FinPaySDKCommonPageParams): the host's
// extra info and the UTM info of the page opened.
package com.fin.pay.pay.model.pay;

import com.fin.pay.pay.FinPayUtmInfo;

import java.util.Map;

public class FinPaySDKCommonPageParams {
    public Map<String, String> extInfo;
    public FinPayUtmInfo utmInfo;

    public FinPayUtmInfo getUtmInfo() {
        return utmInfo;
    }
}

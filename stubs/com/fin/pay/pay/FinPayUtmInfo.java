// Stands in for the FinPay SDK's UTM info (com.fin.pay.pay.FinPayUtmInfo): the channel a payment page
// was opened from.
package com.fin.pay.pay;

public class FinPayUtmInfo {
    private final String channelId;

    public FinPayUtmInfo(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}

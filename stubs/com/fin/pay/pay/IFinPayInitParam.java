// Stand-in for the FinPay SDK's host init parameters (who pays: ticket and user id).
package com.fin.pay.pay;

public interface IFinPayInitParam {
    String getToken();

    String getUid();
}

// Stand-in for the payment SDK's sign parameters from the host app (ticket and device ids).
package com.didi.payment.sign.constant;

public class KFSignParms {
    public String token;
    public String suuid;
    public String ddfp;
    public String appVersion;
}

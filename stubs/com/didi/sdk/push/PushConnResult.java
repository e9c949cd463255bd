// Stand-in for the push SDK's connection result (com.didi.sdk.push.PushConnResult): the code of one connect attempt, 0 = connected.
package com.didi.sdk.push;

public class PushConnResult {
    private final int retCode;

    public PushConnResult(int retCode) {
        this.retCode = retCode;
    }

    public int getRetCode() {
        return retCode;
    }
}

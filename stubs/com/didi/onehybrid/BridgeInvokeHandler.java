// Stand-in for the onehybrid SDK's BridgeInvokeHandler: told when a JS bridge call starts and ends.
package com.didi.onehybrid;

import com.didi.onehybrid.jsbridge.InvokeMessage;

public interface BridgeInvokeHandler {
    void onInvokeStart(InvokeMessage invokeMessage);

    void onInvokeFinish(InvokeMessage invokeMessage);
}

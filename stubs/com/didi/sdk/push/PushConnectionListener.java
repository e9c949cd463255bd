// Stand-in for the push SDK's connection listener (com.didi.sdk.push.PushConnectionListener).
package com.didi.sdk.push;

public interface PushConnectionListener {
    void onConnection(PushConnResult pushConnResult);
}

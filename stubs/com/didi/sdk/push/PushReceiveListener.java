// Stand-in for the push SDK's message listener (com.didi.sdk.push.PushReceiveListener), one per PushKey.
package com.didi.sdk.push;

public interface PushReceiveListener<T> {
    void onReceive(T pushResponse);
}

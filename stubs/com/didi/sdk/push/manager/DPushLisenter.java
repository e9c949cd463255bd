// Stands in for the push SDK's message listener (com.didi.sdk.push.manager.DPushLisenter):
// told of each message of the message-center push.
package com.didi.sdk.push.manager;

public interface DPushLisenter {
    void onReceive(int type, byte[] data);
}

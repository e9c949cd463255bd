// Stands in for the long-connection push SDK's connection listener (com.didi.sdk.tpush): told
// each time the push link changes state.
package com.didi.sdk.tpush;

public interface IConnectionRspListener {
    int STATE_DISCONNECTED = -1;
    int STATE_CONNECTING = 0;
    int STATE_CONNECTED = 1;

    /** state is STATE_DISCONNECTED, STATE_CONNECTING or STATE_CONNECTED. */
    void onConnectionStateChanged(int state);
}

// Stand-in for the MAS quality SDK's connection event
// (com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.api.v1.ConnectionEvent): one
// connection attempt to a host.
package com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.api.v1;

public class ConnectionEvent {
    public String host;
    public boolean success;

    public ConnectionEvent(String host, boolean success) {
        this.host = host;
        this.success = success;
    }
}

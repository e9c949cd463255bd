// Stands in for the push SDK's connection info (com.didi.sdk.push.http.PushInfo): the host and
// key a push connection uses.
package com.didi.sdk.push.http;

public class PushInfo {
    public String host;
    public String pushKey;
}

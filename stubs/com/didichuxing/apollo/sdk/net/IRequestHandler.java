// Stand-in for the Apollo toggle SDK's request handler hook (the app's host for toggle requests).
package com.didichuxing.apollo.sdk.net;

/**
 * Names the server the toggle SDK would fetch toggles from. The stand-in Apollo reads its toggles
 * from the local settings file and keeps this only for the record.
 */
public interface IRequestHandler {

    String getServerHost();
}

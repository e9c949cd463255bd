package com.didi.sdk.foundation.apollo.core;

import com.didichuxing.apollo.sdk.net.IRequestHandler;

/**
 * Gives the toggle SDK the host its toggle requests go to (ToggleConfig.getHost()).
 */
public class RequestHandlerImpl implements IRequestHandler {
    public final String host;

    public RequestHandlerImpl(String host) {
        this.host = host;
    }

    @Override
    public String getServerHost() {
        return host;
    }
}

// Stand-in for the onehybrid SDK's console message wrapper.
package com.didi.onehybrid.api.wrapper;

public interface IConsoleMessage {
    String message();

    String sourceId();

    int lineNumber();

    String messageLevel();
}

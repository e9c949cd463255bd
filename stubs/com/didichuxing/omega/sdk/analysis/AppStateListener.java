// Stand-in for the Omega SDK's app state callback (com.didichuxing.omega.sdk.analysis.AppStateListener).
package com.didichuxing.omega.sdk.analysis;

public interface AppStateListener {
    void applicationBackgrounded();

    void applicationForegrounded();
}

/*
 * Implements ToggleService by forwarding every call straight to the static Apollo entry points,
 * keeping no state of its own. allow and getToggle both resolve the toggle through
 * Apollo.getToggle, and the listener methods pass the listener through unchanged.
 */
package com.didichuxing.apollo.sdk.swarm.impl;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;
import com.didichuxing.apollo.sdk.swarm.ToggleService;

public class ToggleServiceImpl implements ToggleService {

    @Override
    public Boolean allow(String toggleName) {
        // The answer comes from the toggle Apollo resolves for this name at call time; nothing is
        // cached here, so each call sees the current toggle.
        return Apollo.getToggle(toggleName).allow();
    }

    @Override
    public void addToggleStateChangeListener(OnToggleStateChangeListener onToggleStateChangeListener) {
        Apollo.addToggleStateChangeListener(onToggleStateChangeListener);
    }

    @Override
    public void removeToggleStateChangeListener(OnToggleStateChangeListener onToggleStateChangeListener) {
        Apollo.removeToggleStateChangeListener(onToggleStateChangeListener);
    }

    @Override
    public IToggle getToggle(String toggleName) {
        return Apollo.getToggle(toggleName);
    }
}

/*
 * Contract for reading feature toggles by name and for subscribing to or unsubscribing from toggle
 * state changes, returning either a toggle's allow result or the toggle itself.
 */
package com.didichuxing.apollo.sdk.swarm;

import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;

public interface ToggleService {

    Boolean allow(String toggleName);

    void addToggleStateChangeListener(OnToggleStateChangeListener onToggleStateChangeListener);

    void removeToggleStateChangeListener(OnToggleStateChangeListener onToggleStateChangeListener);

    IToggle getToggle(String toggleName);

}

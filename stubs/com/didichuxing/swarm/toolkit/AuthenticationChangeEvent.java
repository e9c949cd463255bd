// Stand-in for the swarm toolkit's AuthenticationChangeEvent, delivered to bridge2 listeners.
package com.didichuxing.swarm.toolkit;

import java.util.EventObject;

public class AuthenticationChangeEvent extends EventObject {
    public AuthenticationChangeEvent(Object source) {
        super(source);
    }
}

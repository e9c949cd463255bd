// Stand-in for the swarm toolkit's LocationChangeEvent, delivered to bridge2 listeners.
package com.didichuxing.swarm.toolkit;

import java.util.EventObject;

public class LocationChangeEvent extends EventObject {
    public LocationChangeEvent(Object source) {
        super(source);
    }
}

// Stand-in for the swarm toolkit's CityChangeEvent, delivered to bridge2 listeners.
package com.didichuxing.swarm.toolkit;

import java.util.EventObject;

public class CityChangeEvent extends EventObject {
    public CityChangeEvent(Object source) {
        super(source);
    }
}

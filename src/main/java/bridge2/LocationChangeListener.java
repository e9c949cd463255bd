/*
 * Callback registered through LocationProvider to receive location change events.
 */
package bridge2;

import com.didichuxing.swarm.toolkit.LocationChangeEvent;

public interface LocationChangeListener {
    
    void onLocationChanged(LocationChangeEvent event);
}

/*
 * Callback registered through LocationProvider to receive city change events.
 */
package bridge2;

import com.didichuxing.swarm.toolkit.CityChangeEvent;

public interface CityChangeListener {
    
    void onCityChanged(CityChangeEvent event);
}

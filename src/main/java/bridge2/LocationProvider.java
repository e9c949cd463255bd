/*
 * Contract that gives the current Android Location and a city id string. Location listeners and
 * city listeners are registered separately, each through its own add/remove pair.
 */
package bridge2;

import android.location.Location;

public interface LocationProvider {
    
    Location getLocation();
    
    String getCityId();
    
    void addLocationChangeListener(LocationChangeListener listener);
    
    void removeLocationChangeListener(LocationChangeListener listener);
    
    void addCityChangeListener(CityChangeListener listener);
    
    void removeCityChangeListener(CityChangeListener listener);
}

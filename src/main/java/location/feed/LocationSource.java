/*
 * Pluggable location feed that registers listeners and supplies the latest fix and current speed.
 */
package location.feed;

/**
 * @summary 定位喂养点，外部可自行实现
 */
public interface LocationSource {

    void addListener(com.didi.hawiinav.location.LocationListener sniper);

    void removeListener(com.didi.hawiinav.location.LocationListener sniper);

    positioning.Location getLatestLocation();

    double getSpeed();

}

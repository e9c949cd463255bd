/*
 * Callback that receives each location fix a producer forwards.
 */
package location.feed;

/**
 * @summary 定位观察者
 */
public interface LocationObserver {

    void onLocation(positioning.Location location);
}

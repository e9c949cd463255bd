/*
 * Service contract with ready and release notifications, which SpiLoader looks up lazily and
 * caches.
 */
package bridge;

import serviceapi.ApiMarker;

@ApiMarker
public interface Callback2 {
    void onReady();

    void onRelease();
}

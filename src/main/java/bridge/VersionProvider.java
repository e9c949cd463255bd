/*
 * Service contract supplying an integer version; without one, SpiLoader.getVersion returns -1.
 */
package bridge;

import serviceapi.ApiMarker;

@ApiMarker
public interface VersionProvider {
    int getVersion();
}

/*
 * Contract that reports a single integer version number.
 */
package driver.api;

import annotation.ApiMarker;

@ApiMarker
public interface VersionProvider {
    int getVersion();
}

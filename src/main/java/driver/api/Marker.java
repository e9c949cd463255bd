/*
 * Empty interface carrying only the ApiMarker annotation; it declares no methods.
 */
package driver.api;

import annotation.ApiMarker;

@ApiMarker
public interface Marker {
}

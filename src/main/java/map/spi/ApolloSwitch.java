/*
 * Declares a single on/off check that is looked up as a pluggable service.
 */
package map.spi;

import spiannotation.ApiMarker;

@ApiMarker
public interface ApolloSwitch {
    boolean isEnabled();
}

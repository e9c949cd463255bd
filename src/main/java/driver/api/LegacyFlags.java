/*
 * Deprecated contract exposing an enabled flag, a visibility flag and a label.
 */
package driver.api;

import annotation.ApiMarker;

@Deprecated
@ApiMarker
public interface LegacyFlags {
    boolean isEnabled();
    boolean isVisible();
    String getLabel();
}

/*
 * Declares one accessor that supplies the current NavigationLocation on request.
 */
package navigation;

public interface LocationSource {

    NavigationLocation getLocation();
}

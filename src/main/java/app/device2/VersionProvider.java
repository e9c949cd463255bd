/*
 * getVersion always returns null, so callers must handle a missing version.
 */
package app.device2;

public class VersionProvider {

    public VersionProvider() {
    }

    public String getVersion() {
        return null;
    }
}

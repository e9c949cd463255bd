// Stand-in for the GreatWall risk SDK's init parameters (params.GreatWallParams): debug flag and
// an optional host.
package params;

public class GreatWallParams {
    private final boolean debug;
    private final String host;

    public GreatWallParams(boolean debug, String host) {
        this.debug = debug;
        this.host = host;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getHost() {
        return host;
    }
}

// Stand-in for the GreatWall risk SDK's environment holder (greatwall.GreatWallEnv): the params
// given at init and a custom host for when there are none.
package greatwall;

import params.GreatWallParams;

public final class GreatWallEnv {
    public static GreatWallParams PARAMS;
    public static String custom_host;

    private GreatWallEnv() {
    }
}

// Stand-in for the Omega SDK's configuration flags (com.didichuxing.omega.sdk.common.OmegaConfig).
package com.didichuxing.omega.sdk.common;

public class OmegaConfig {
    /** Whether the SDK was initialised; the stand-in has no init, events are kept regardless. */
    public static boolean IS_INIT = false;
}

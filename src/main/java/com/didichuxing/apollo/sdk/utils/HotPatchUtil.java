/*
 * Hot-patch switch; the check always reports hot patching as enabled.
 */
package com.didichuxing.apollo.sdk.utils;

public class HotPatchUtil {

    public static boolean isHotPatchEnabled() {
        return true;
    }

}

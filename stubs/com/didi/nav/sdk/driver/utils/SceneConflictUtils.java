// Stand-in for the navigation SDK's scene conflict reporter
// (com.didi.nav.sdk.driver.utils.SceneConflictUtils): reports to the Omega stand-in.
package com.didi.nav.sdk.driver.utils;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public final class SceneConflictUtils {
    private SceneConflictUtils() {
    }

    public static void reportConflict(String activeId, String newId) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("active", activeId);
        attrs.put("new", newId);
        Omega.trackEvent("map_scene_conflict", attrs);
    }
}

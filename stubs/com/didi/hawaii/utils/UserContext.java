// Stand-in for the navigation/map SDK type com.didi.hawaii.utils.UserContext (outside code, not served):
// which native Hawaii navigation instances have been initialised, by traver id.
package com.didi.hawaii.utils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class UserContext {
    private static final Set<String> INITIALISED = new CopyOnWriteArraySet<>();

    public static void initHawiiNavi(String traverId) {
        INITIALISED.add(traverId);
    }

    public static boolean isInitHawiiNavi(String traverId) {
        return INITIALISED.contains(traverId);
    }
}

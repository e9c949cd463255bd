// Stand-in for the navigation/map SDK type com.didi.hawiinav.core.enlarge.EnlargeData (outside code, not served).
package com.didi.hawiinav.core.enlarge;

public class EnlargeData {
    public static class EnlargeInfo {
    }
}

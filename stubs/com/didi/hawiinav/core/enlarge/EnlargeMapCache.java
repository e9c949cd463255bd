// Stand-in for the navigation/map SDK type com.didi.hawiinav.core.enlarge.EnlargeMapCache (outside code, not served):
// the cache of junction enlargement pictures.
package com.didi.hawiinav.core.enlarge;

public class EnlargeMapCache {
    /** one cached picture */
    public static class Entry {
    }
}

// Stand-in for the navigation/map SDK type com.didi.hawiinav.core.enlarge.EnlargeMapCache (outside code, not served).
package com.didi.hawiinav.core.enlarge;

public class EnlargeMapCache {
}

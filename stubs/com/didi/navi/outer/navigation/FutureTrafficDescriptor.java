// Stand-in for the navigation/map SDK type com.didi.navi.outer.navigation.FutureTrafficDescriptor (outside code, not served).
package com.didi.navi.outer.navigation;

public class FutureTrafficDescriptor {
}

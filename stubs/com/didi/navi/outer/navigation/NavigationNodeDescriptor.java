// Stand-in for the navigation/map SDK type com.didi.navi.outer.navigation.NavigationNodeDescriptor (outside code, not served).
package com.didi.navi.outer.navigation;

public class NavigationNodeDescriptor {
}

// Stand-in for the navigation/map SDK type com.didi.map.base.RouteSectionWithName (outside code, not served).
package com.didi.map.base;

public class RouteSectionWithName {
}

// Stand-in for the navigation/map SDK type com.didi.navi.core.model.NavTrafficSection (outside code, not served).
package com.didi.navi.core.model;

public class NavTrafficSection {
}

// Stand-in for the navigation/map SDK type com.didi.navi.core.model.NavLostVoicesInfo (outside code, not served).
package com.didi.navi.core.model;

public class NavLostVoicesInfo {
}

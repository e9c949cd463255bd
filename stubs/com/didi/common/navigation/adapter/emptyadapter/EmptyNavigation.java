// Stand-in for the navigation/map SDK type com.didi.common.navigation.adapter.emptyadapter.EmptyNavigation (outside code, not served).
package com.didi.common.navigation.adapter.emptyadapter;

public class EmptyNavigation {
}

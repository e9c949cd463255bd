// Stand-in for the navigation/map SDK type com.didi.common.navigation.adapter.didiadapter.DiDiSctxDriver (outside code, not served).
package com.didi.common.navigation.adapter.didiadapter;

public class DiDiSctxDriver {
}

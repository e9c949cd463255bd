// Stand-in for the navigation/map SDK type com.didi.common.navigation.adapter.didiadapter.DiDiSctxPassenger (outside code, not served).
package com.didi.common.navigation.adapter.didiadapter;

public class DiDiSctxPassenger {
}

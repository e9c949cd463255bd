// Stand-in for the navigation/map SDK type com.didi.nav.sdk.driver.widget.WaitWidget (outside code, not served).
package com.didi.nav.sdk.driver.widget;

public class WaitWidget {
}

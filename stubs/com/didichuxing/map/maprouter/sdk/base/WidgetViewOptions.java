// Stand-in for the navigation/map SDK type com.didichuxing.map.maprouter.sdk.base.WidgetViewOptions (outside code, not served):
// display options the host gives the navigation widgets.
package com.didichuxing.map.maprouter.sdk.base;

public class WidgetViewOptions {
    public boolean reportBtnVisible = true;
}

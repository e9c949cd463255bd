// Stand-in for the navigation/map SDK type com.didichuxing.map.maprouter.sdk.base.WidgetViewOptions (outside code, not served).
package com.didichuxing.map.maprouter.sdk.base;

public class WidgetViewOptions {
}

// Stand-in for the map SDK's element type com.didi.map.core.element.MapExtendIcon: an extended icon on the route.
package com.didi.map.core.element;

public class MapExtendIcon {
}

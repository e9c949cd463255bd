// Stand-in for the map SDK's element type com.didi.map.core.element.VioParkContent: a no-parking area's content.
package com.didi.map.core.element;

public class VioParkContent {
}

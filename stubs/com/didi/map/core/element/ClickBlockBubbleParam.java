// Stand-in for the navigation/map SDK type com.didi.map.core.element.ClickBlockBubbleParam (outside code, not served).
package com.didi.map.core.element;

public class ClickBlockBubbleParam {
}

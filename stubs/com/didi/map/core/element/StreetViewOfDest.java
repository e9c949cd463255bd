// Stand-in for the navigation/map SDK type com.didi.map.core.element.StreetViewOfDest (outside code, not served).
package com.didi.map.core.element;

public class StreetViewOfDest {
}

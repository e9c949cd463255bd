// Stand-in for the navigation/map SDK type com.didi.common.map.hundredtwelveefkcljju_2 (outside code, not served).
package com.didi.common.map;

public class hundredtwelveefkcljju_2 {
}

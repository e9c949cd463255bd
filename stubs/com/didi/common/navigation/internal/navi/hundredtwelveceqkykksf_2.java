// Stand-in for the navigation/map SDK type com.didi.common.navigation.internal.navi.hundredtwelveceqkykksf_2 (outside code, not served).
package com.didi.common.navigation.internal.navi;

public class hundredtwelveceqkykksf_2 {
}

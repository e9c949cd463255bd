// Stand-in for the navigation/map SDK type com.didi.navi.outer.json.hundredtwelvekahbzuery_2 (outside code, not served).
package com.didi.navi.outer.json;

public class hundredtwelvekahbzuery_2 {
}

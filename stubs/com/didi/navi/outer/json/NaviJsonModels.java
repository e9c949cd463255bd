// Stand-in for the navigation/map SDK type com.didi.navi.outer.json.NaviJsonModels (outside code, not served):
// JSON data the engine is configured with.
package com.didi.navi.outer.json;

public class NaviJsonModels {
    /** one JSON entry */
    public static class Entry {
    }
}

// Stand-in for the navigation/map SDK type com.didi.navi.outer.json.RouteDownloader (outside code, not served).
package com.didi.navi.outer.json;

public class RouteDownloader {
}

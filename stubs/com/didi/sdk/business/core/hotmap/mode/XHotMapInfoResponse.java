// Stand-in for the hot-map SDK's map info model: the dispatch centre guide (recommend type, distance, eta).
package com.didi.sdk.business.core.hotmap.mode;

public class XHotMapInfoResponse {
    public XHotMapInfo data;

    public static class XHotMapInfo {
        public DispCenter dispCenter;

        public static class DispCenter {
            public String recType;
            public String distDesc;
            public String etaDesc;
        }
    }
}

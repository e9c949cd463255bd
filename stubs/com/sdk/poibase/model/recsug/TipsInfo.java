// Stand-in for the POI SDK's TipsInfo: a tip the server attaches to a suggestion answer, shown by a departure view.
package com.sdk.poibase.model.recsug;

public class TipsInfo {
    public String content;
}

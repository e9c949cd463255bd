// Stand-in for the cross-platform tracking SDK's engine item: the indicators an SDK reports.
package com.didi.crossplatform.track.model;

public class EngineItem {
    public enum CommonIndicator {
        DOWNLOAD,
        UNZIP,
        CHECK_UPDATE
    }
}

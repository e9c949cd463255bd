// Stand-in for the POI SDK (com.sdk.poibase): the commute info answer.
package com.sdk.poibase.model.commute;

public class CommuteResult {
    public int errno;
    public String errmsg;
    public CommuteInfo commuteInfo;

    public static class CommuteInfo {
        public String toWorkTime;
        public String toHomeTime;
        public int isTripMessageTipsOpen;
    }
}

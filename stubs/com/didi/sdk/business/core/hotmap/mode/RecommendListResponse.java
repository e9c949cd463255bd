// Stand-in for the hot-map SDK's recommendation list model (recommended cards with hot tag, distance, poi labels).
package com.didi.sdk.business.core.hotmap.mode;

import java.util.List;

public class RecommendListResponse {
    public List<Recommend> recommends;

    public static class Recommend {
        public RecommendTag hotTag;
        public String distance;
        public List<RecommendTag> items;
    }
}

// Stand-in for the hot-map SDK's tag model (a named tag on a recommended card or poi).
package com.didi.sdk.business.core.hotmap.mode;

public class RecommendTag {
    public String name;
    public String text;
}

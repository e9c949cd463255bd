// Stand-in for the onehybrid SDK's preload item: a page resource seen while loading, to preload later.
package com.didi.onehybrid.business.preload;

public class H5ResItem {
    public final String url;
    public final int size;

    public H5ResItem(String url, int size) {
        this.url = url;
        this.size = size;
    }
}

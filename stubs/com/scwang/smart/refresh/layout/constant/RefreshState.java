// Stand-in for SmartRefreshLayout's RefreshState (io.github.scwang90:refresh-layout-kernel, an AAR not served here).
package com.scwang.smart.refresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, ReleaseToRefresh, ReleaseToLoad, Refreshing, Loading,
    RefreshFinish, LoadFinish
}

// Stand-in for the share SDK's panel item (com.didi.sdk.component.share.ShareItem), provided through
// META-INF/services: getPlatform() is the SharePlatform code the item shares to.
package com.didi.sdk.component.share;

import android.content.Context;
import android.view.View;

public interface ShareItem {

    int getPlatform();

    void onItemClick(int type, Context host, ShareView.OnItemClickListener clickListener);

    void createItemView(ShareView parent);

    void onBind(ShareView.ItemHolder holder);

    View getView();
}

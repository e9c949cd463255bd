// Stand-in for the share SDK's settings (com.didi.onekeyshare.ShareConfig): the panel shares show.
package com.didi.onekeyshare;

import com.didi.sdk.foundation.share.view.DefaultSharePanel;

public final class ShareConfig {

    private static final ShareConfig INSTANCE = new ShareConfig();

    private volatile DefaultSharePanel sharePanel = new DefaultSharePanel();

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    public void setSharePanel(DefaultSharePanel panel) {
        sharePanel = panel;
    }

    public DefaultSharePanel getSharePanel() {
        return sharePanel;
    }
}

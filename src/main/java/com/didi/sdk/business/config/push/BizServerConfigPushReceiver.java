/*
 * Whatever the message says, a push of type 22 makes the config service refresh its server config,
 * with null passed to refresh.
 */
package com.didi.sdk.business.config.push;

import com.didi.sdk.business.api.BusinessApiProvider;

import push.PushReceiver;
import spi.AutoService;

/**
 * 收到配置推送后刷新业务配置
 */
@AutoService(PushReceiver.class)
public final class BizServerConfigPushReceiver implements PushReceiver {
    @Override
    public void onReceive(String message) throws Exception {
        BusinessApiProvider.getConfigService()
                .getConfig()
                .refresh(null);
    }

    @Override
    public int getType() {
        return 22;
    }
}

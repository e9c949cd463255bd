// Stand-in for the upgrade SDK's global configuration (com.didichuxing.upgrade.sdk.UpgradeConfig):
// the host app may set its own upgrade dialog here; none is set by default.
package com.didichuxing.upgrade.sdk;

import app.upgrade.UpgradeDialog;

public final class UpgradeConfig {
    public static UpgradeDialog iUpgradeDialog;

    private UpgradeConfig() {
    }
}

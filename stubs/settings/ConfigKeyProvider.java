// Stand-in for the settings SDK's ConfigKeyProvider (package settings): the key the business
// server config is kept under, one per logged-in driver.
package settings;

import com.didi.sdk.business.api.UserProvider;

public final class ConfigKeyProvider {

    private ConfigKeyProvider() {
    }

    public static String getKey() {
        String uid = UserProvider.getInstance().getUid();
        return "biz_server_config_" + (uid == null ? "" : uid);
    }
}

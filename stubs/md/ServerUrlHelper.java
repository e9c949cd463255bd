// Stand-in for the pay SDK's server url helper (obfuscated package md): the wallet server set in
// the SDK's settings ("pay_sdk" preferences, key "server_url"), or null.
package md;

import android.content.Context;

public final class ServerUrlHelper {
    private ServerUrlHelper() {
    }

    public static String getServerUrl(Context context) {
        return context.getSharedPreferences(PayHostHelper.PREFS, Context.MODE_PRIVATE).getString("server_url", null);
    }
}

// Stand-in for the pay SDK's host helper (obfuscated package md): the pay host set in the SDK's
// settings ("pay_sdk" preferences, key "pay_host"), or null.
package md;

import android.content.Context;

public final class PayHostHelper {
    static final String PREFS = "pay_sdk";

    private PayHostHelper() {
    }

    public static String getPayHost(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("pay_host", null);
    }
}

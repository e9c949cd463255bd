// Stand-in for the domain-service SDK's preference helper (domainutil.PreferenceHelper): one
// SharedPreferences file holding the domain settings.
package domainutil;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {
    private static final String FILE = "global_domain_sp";

    private PreferenceHelper() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        return sp(context).edit().putString(key, value).commit();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        Object v = sp(context).getAll().get(key);
        return v != null ? v : defaultValue;
    }
}

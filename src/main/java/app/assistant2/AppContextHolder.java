/*
 * Holds one process-wide Context; getAppContext returns null until init receives a non-null
 * context.
 */
package app.assistant2;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContextHolder {

    @SuppressLint("StaticFieldLeak")
    public static volatile Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void init(Context context) {
        if (context != null) {
            // Storing the application context keeps no Activity alive through this static field.
            appContext = context.getApplicationContext();
        }
    }
}

// Stand-in for the safety SDK's context initializer: keeps the application context for the SDK.
package appcontext;

import android.content.Context;

public final class ContextInitializer {
    private ContextInitializer() {
    }

    public static void init(Context context) {
        AppContextHolder.setAppContext(context);
    }
}

// Stand-in for the location SDK's app service manager (obfuscated package j7): Bootstrap.init hands
// it the application context, which its services then read.
package j7;

import android.content.Context;

public final class AppServiceManager {
    private static final AppServiceManager INSTANCE = new AppServiceManager();

    private volatile Context context;

    private AppServiceManager() {
    }

    public static AppServiceManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}

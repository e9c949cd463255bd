// Stand-in for the safety SDK's main-thread handler.
package thread;

import android.os.Handler;
import android.os.Looper;

public final class MainThreads {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainThreads() {
    }

    public static Handler getMainHandler() {
        return MAIN;
    }
}

package app.nimble;

import android.util.Log;

/** Logger of the nimble host, writing to logcat under its name. */
public class NimbleLogger {

    public final String name;

    public NimbleLogger(String name) {
        this.name = name;
    }

    public static NimbleLogger getLogger(String name) {
        return new NimbleLogger(name);
    }

    public void debug(String msg) {
        Log.d(name, msg);
    }
}

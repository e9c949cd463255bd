/*
 * Static shortcuts that return the HHDriverApplication singleton as an Application and forward its
 * debuggable check.
 */
package app.common2;

import android.app.Application;

import com.peltelin.driver.app.HHDriverApplication;

public final class ApplicationUtils {

    public static Application getApplication() {
        return HHDriverApplication.getInstance();
    }

    public static boolean isDebuggable2() {
        return HHDriverApplication.getInstance().isDebuggable();
    }

}

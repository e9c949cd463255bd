// Stand-in for the app-info helper library: the app's version code from the package manager.
package appinfo;

import android.content.Context;

public class AppInfoUtil {
    public static long getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (Exception e) {
            return 0;
        }
    }
}

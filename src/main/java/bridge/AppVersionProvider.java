package bridge;

import android.content.Context;

import com.didi.sdk.business.api.ContextProvider;

/** Provider of bridge.VersionProvider: the app's version code, -1 when unknown. */
public class AppVersionProvider implements VersionProvider {
    @Override
    public int getVersion() {
        Context context = ContextProvider.getInstance().getAppContext();
        if (context == null) return -1;
        try {
            return (int) androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (Exception e) {
            return -1;
        }
    }
}

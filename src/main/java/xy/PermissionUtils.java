package xy;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Location permission check before GNSS listening starts. */
public class PermissionUtils {
    public static boolean hasLocationPermission(Context context) {
        return context != null && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}

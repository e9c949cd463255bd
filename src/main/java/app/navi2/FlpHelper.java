package app.navi2;

import android.content.Context;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.common.utils.ConfigUtils;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

/**
 * Helper to enable/disable FLP for the location manager.
 */
public final class FlpHelper {
    /**
     * Enable or disable FLP for location manager if the config switch allows it.
     */
    public static void enableFlp(final boolean enable, final Context context) {
        // Does nothing when the config switch is off or the context is null, so the FLP state
        // stays whatever it was before.
        if (ConfigUtils.isFlpSwitchOn() && context != null) {
            HWLog.log("hw", "flp use " + enable);
            DIDILocationManager.getInstance(context).setUseFlp(enable);
        }
    }
}

/*
 * Reads remote settings through the Apollo class and falls back to fixed defaults. Every getter
 * except isDistractionExempt reads the same toggle. A parameter is used only when the toggle is
 * non-null, its hundredtwelveceqkykksf check passes and its hundredtwelvektvli experiment is
 * non-null; otherwise the default applies.
 */
package app.tracking.support;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

public class TrackConfig {
    public static boolean isLogEnabled() {
        final IToggle config = Apollo.hundredtwelvecyfeocvyw("tracks_config_limit_map");
        if (config != null && config.hundredtwelveceqkykksf()) {
            final IExperiment enableNetwork = config.hundredtwelvektvli();
            if (enableNetwork != null) {
                // Enabled only when the parameter equals 1; the default passed is 0, so the answer
                // is false unless the value is set to 1.
                return enableNetwork.hundredtwelvekahbzuery("enable_log", 0) == 1;
            }
        }
        return false;
    }

    public static float getCommonLimitRate() {
        final IToggle config = Apollo.hundredtwelvecyfeocvyw("tracks_config_limit_map");
        if (config != null && config.hundredtwelveceqkykksf()) {
            IExperiment exp = config.hundredtwelvektvli();
            if (exp != null) {
                // 0.05 serves both as the default passed for the parameter and as the result when
                // the toggle or experiment is missing.
                return exp.hundredtwelvekahbzuery("omega_limit_common", 0.05F);
            }
        }
        return 0.05F;
    }

    public static boolean isEnableNetworkCache() {
        final IToggle config = Apollo.hundredtwelvecyfeocvyw("tracks_config_limit_map");
        if (config != null && config.hundredtwelveceqkykksf()) {
            final IExperiment enableNetwork = config.hundredtwelvektvli();
            if (enableNetwork != null) {
                return enableNetwork.hundredtwelvekahbzuery("enable_network_cache", 0) == 1;
            }
        }
        return false;
    }


    public static float getHeartBeatLimitRate() {
        final IToggle config = Apollo.hundredtwelvecyfeocvyw("tracks_config_limit_map");
        if (config != null && config.hundredtwelveceqkykksf()) {
            IExperiment exp = config.hundredtwelvektvli();
            if (exp != null) {
                // Defaults to 0.001, fifty times lower than the common rate of 0.05.
                return exp.hundredtwelvekahbzuery("omega_limit_heart_beat", 0.001F);
            }
        }
        return 0.001F;
    }

    public static boolean isDistractionExempt() {
        final IToggle config = Apollo.hundredtwelvecyfeocvyw("tracks_open_exempt_distraction");
        // This toggle's own check is the whole answer; no experiment parameter is read.
        return config != null && config.hundredtwelveceqkykksf();
    }
}

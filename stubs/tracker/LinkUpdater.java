// Stand-in for the cross-platform tracking SDK's tracker: indicators go out as tracking events
// with the tracker's config as attributes.
package tracker;

import com.didi.crossplatform.track.model.EngineItem;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

import trackerconfig.TrackerConfig;

public class LinkUpdater {
    private final TrackerConfig config;

    public LinkUpdater(TrackerConfig config) {
        this.config = config;
    }

    public TrackerConfig getConfig() {
        return config;
    }

    public void trackIndicator(EngineItem.CommonIndicator indicator, Map<String, Object> extras) {
        Omega.trackEvent("tech_" + config.sdkType + "_" + indicator.name().toLowerCase(), attrs(extras));
    }

    public void trackIndicatorResult(EngineItem.CommonIndicator indicator, boolean success, String errorMsg,
                                     int errorCode, Map<String, Object> extras) {
        Map<String, Object> attrs = attrs(extras);
        attrs.put("success", success ? 1 : 0);
        attrs.put("error_msg", errorMsg);
        attrs.put("error_code", errorCode);
        Omega.trackEvent("tech_" + config.sdkType + "_" + indicator.name().toLowerCase() + "_result", attrs);
    }

    private Map<String, Object> attrs(Map<String, Object> extras) {
        Map<String, Object> attrs = new HashMap<>(extras);
        attrs.put("sdk_type", config.sdkType);
        attrs.put("sdk_version", config.sdkVersion);
        if (config.moduleName != null) attrs.put("module_name", config.moduleName);
        if (config.moduleVersion != null) attrs.put("module_version", config.moduleVersion);
        if (config.pageUrl != null) attrs.put("page_url", config.pageUrl);
        return attrs;
    }
}

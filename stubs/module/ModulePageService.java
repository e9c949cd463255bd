// Stand-in for the module SDK's ModulePageService (not in this repo): names the pages that
// module owns for page tracking; like FeaturePageService, it owns none of this app's pages.
package module;

import com.didi.sdk.business.api.PageTracker;

import feature.FeaturePageService;

public final class ModulePageService {

    private static final ModulePageService INSTANCE = new ModulePageService();

    public static ModulePageService getInstance() {
        return INSTANCE;
    }

    public PageTracker.PageNameSource getPageNameSource() {
        return FeaturePageService.getInstance().getPageNameSource();
    }
}

// Stand-in for the module SDK's ModulePageService (not in this repo): names the pages that
// module owns for page tracking; it owns none of this app's fragments or activities.
package module;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.PageTracker;

public final class ModulePageService {

    private static final ModulePageService INSTANCE = new ModulePageService();

    private final PageTracker.PageNameSource pageNameSource = new PageTracker.PageNameSource() {
        @Override
        public String getFragmentPageName(Fragment fragment) {
            return null;
        }

        @Override
        public String getActivityPageName(Activity activity) {
            return null;
        }
    };

    public static ModulePageService getInstance() {
        return INSTANCE;
    }

    public PageTracker.PageNameSource getPageNameSource() {
        return pageNameSource;
    }
}

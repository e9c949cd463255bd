// Stand-in for the feature module SDK's FeaturePageService (not in this repo): names the pages that
// module owns for page tracking; it owns none of this app's fragments or activities.
package feature;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.PageTracker;

public final class FeaturePageService {

    private static final FeaturePageService INSTANCE = new FeaturePageService();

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

    public static FeaturePageService getInstance() {
        return INSTANCE;
    }

    public PageTracker.PageNameSource getPageNameSource() {
        return pageNameSource;
    }
}

// Stand-in for the jump SDK's JumpHelper (package jump): opens the page a home message card
// points to; source 1 is its button (the button's url), any other source the card's portal url.
package jump;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.business.api.PageNameProvider;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;

public final class JumpHelper {

    private static final int SOURCE_BUTTON = 1;

    private JumpHelper() {
    }

    public static void startJump(Context context, HomeMsg msg, int source) {
        if (context == null || msg == null) {
            return;
        }
        String url = source == SOURCE_BUTTON && msg.mActionButton != null
                && !TextUtils.isEmpty(msg.mActionButton.mUrl) ? msg.mActionButton.mUrl : msg.mPortalUrl;
        if (!TextUtils.isEmpty(url)) {
            PageNameProvider.getInstance().navigate(context, url);
        }
    }
}

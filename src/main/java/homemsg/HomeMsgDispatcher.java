package homemsg;

import com.didi.sdk.business.core.home.msg.HomeMsgDb;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.tools.utils.ThreadUtils;

/**
 * Routes a home message from push or the app: a disappear instruction (type 1) removes the message
 * it names, anything else is stored and shown.
 */
public final class HomeMsgDispatcher {

    private HomeMsgDispatcher() {
    }

    public static void dispatch(HomeMsg msg) {
        if (msg == null) {
            return;
        }
        HomeMsg.DisappearStrategy strategy = msg.mDisappearStrategy;
        if (strategy != null && strategy.mDisappearType == 1) {
            // The lookup reads the database, so it runs off the main thread.
            ThreadUtils.post(() -> {
                HomeMsg target = HomeMsgDb.findByMsgId(strategy.mDisappearMsgId);
                if (target != null) {
                    HomeMsgDb.getInstance().delete(target);
                }
            });
            return;
        }
        HomeMsgDb.getInstance().insert(msg);
    }
}

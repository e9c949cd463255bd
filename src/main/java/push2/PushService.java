/*
 * Push contract that reads keys and push info for a context, sets up config, starts and stops
 * push, and adds or removes listeners.
 */
package push2;

import android.content.Context;

import com.didi.sdk.push.http.PushInfo;
import com.didi.sdk.push.manager.DPushLisenter;

public interface PushService {
    String getPushKey(Context context);

    String getPushUUIdKey(Context context);

    PushInfo getPushInfo(Context context);

    void initPushConfig(Context context);

    PushInfo startPush();

    void registerPush(DPushLisenter listener);

    boolean unregisterPush(DPushLisenter listener);

    void stopPush();
}

// Stand-in for the share SDK's result callbacks (callback.ShareCallbacks).
package callback;

import com.didi.onekeyshare.entity.SharePlatform;

public interface ShareCallbacks {

    /** The share to platform is done (onComplete) or failed (onError), or the user left (onCancel). */
    interface CompleteCallback {
        void onComplete(SharePlatform platform);

        void onError(SharePlatform platform);

        void onCancel(SharePlatform platform);
    }

    /** Also told why a share failed (a status.ShareStatus code). */
    interface ErrorCallback {
        void onError(SharePlatform platform, int errCode);
    }
}

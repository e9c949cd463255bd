// Stand-in for the share SDK's pending-share registry (callback.ShareRegistry): the callback of the
// share sent last, waiting for WeChat's answer.
package callback;

public final class ShareRegistry {

    private static final ShareRegistry INSTANCE = new ShareRegistry();

    private volatile ShareCallbacks.CompleteCallback pending;

    public static ShareRegistry getInstance() {
        return INSTANCE;
    }

    public void register(ShareCallbacks.CompleteCallback callback) {
        pending = callback;
    }

    /** The waiting callback, removed; null when none waits. */
    public ShareCallbacks.CompleteCallback take() {
        ShareCallbacks.CompleteCallback callback = pending;
        pending = null;
        return callback;
    }
}

// Stand-in for the share SDK's mini-program callback holder (callback.CallbackManager): hands the
// callback to the pending-share registry.
package callback;

public final class CallbackManager {

    private static final CallbackManager INSTANCE = new CallbackManager();

    public static CallbackManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(ShareCallbacks.CompleteCallback callback) {
        ShareRegistry.getInstance().register(callback);
    }
}

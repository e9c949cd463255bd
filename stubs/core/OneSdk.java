// Stand-in for the onesdk entry: the running flow (its flow manager) and how it ended, handed to
// the caller's result listener.
package core;

import org.json.JSONObject;

import result.ResultCode;

public final class OneSdk {

    public interface ResultListener {
        void onResult(ResultCode code, JSONObject data);
    }

    private static FlowManager flowManager;
    private static ResultListener resultListener;

    private OneSdk() {
    }

    public static void start(FlowManager manager, ResultListener listener) {
        flowManager = manager;
        resultListener = listener;
    }

    public static FlowManager getFlowManager() {
        return flowManager;
    }

    public static void reportResult(ResultCode code, JSONObject data) {
        ResultListener l = resultListener;
        flowManager = null;
        resultListener = null;
        if (l != null) {
            l.onResult(code, data);
        }
    }

    public static void finishWithResult(ResultCode code) {
        reportResult(code, null);
    }
}

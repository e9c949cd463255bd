/*
 * Holds shared string constants for identifiers, error labels and an unknown-value placeholder;
 * every field is a compile-time constant, with no behavior.
 */
package constants;

public class Constants {

    public static final String CHANNEL_ID = "channelId";

    public static final String RPC_SERVICE_INIT_ERROR = "rpcServiceInitError";

    public static final String REQUEST_ERROR = "requestError";

    public static final String NETWORK_ERROR = "networkError";

    public static final String UNKNOWN_VALUE = "unKnow";

    public static final String KEY_DIDI_PAY_SDK_GLOBAL_PARAMS = "gather_didi_pay";
}

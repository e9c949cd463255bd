// Stand-in for the safety SDK's verification result (code, message).
package callback;

public class VerifyResult {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_PARAM_ERROR = 1;
    public static final int CODE_NOT_INITIALIZED = 2;
    public static final int CODE_UNAVAILABLE = 3;

    public final int code;
    public final String message;

    public VerifyResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

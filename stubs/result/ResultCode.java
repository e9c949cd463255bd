// Stand-in for the onesdk result codes (code and message of how a capture flow ended).
package result;

public class ResultCode {
    public static final ResultCode SUCCESS = new ResultCode(100000, "success");
    public static final ResultCode USER_CANCEL = new ResultCode(100001, "user cancel");
    public static final ResultCode BUSINESS_CANCEL_ACTIVELY = new ResultCode(100002, "business cancel");
    public static final ResultCode ACTIVITY_DESTROY = new ResultCode(100003, "activity destroyed");
    public static final ResultCode STATE_EXCEPTION = new ResultCode(100004, "state exception");
    public static final ResultCode UNKNOWN_EXCEPTION = new ResultCode(100005, "unknown exception");
    public static final ResultCode PARSE_JSON_EXCEPTION = new ResultCode(100006, "json exception");
    public static final ResultCode NOT_SUPPORTED_BIZ = new ResultCode(100007, "biz not supported");
    public static final ResultCode GLOBAL_BIOMETRIC_CHANGED = new ResultCode(100010, "biometric changed");
    public static final ResultCode FACE_APPEAL_FAIL = new ResultCode(100011, "face appeal failed");
    public static final ResultCode EID_INIT_FAIL = new ResultCode(100020, "eid init failed");
    public static final ResultCode EID_NFC_CLOSE = new ResultCode(100021, "nfc closed");
    public static final ResultCode EID_NET_EXCEPTION = new ResultCode(100022, "eid network exception");

    public final int code;
    public final String message;

    public ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

package s60;

/**
 * What a PushChannel request answers.
 */
public final class HttpResponse {

    private HttpResponse() {
    }

    /** The HTTP status code and body of one answered request. */
    public static final class Result2 {
        public final int code;
        public final byte[] body;

        public Result2(int code, byte[] body) {
            this.code = code;
            this.body = body;
        }
    }
}

// Stand-in for the onehybrid SDK's loader response: what the HTTP loader fetched.
package norvitra.resource.loader;

import java.io.InputStream;
import java.util.Map;

public class ResourceResponse {
    private final int statusCode;
    private final String reasonPhrase;
    private final Map<String, String> headers;
    private final String encoding;
    private final byte[] data;

    public ResourceResponse(int statusCode, String reasonPhrase, Map<String, String> headers, String encoding, byte[] data) {
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.headers = headers;
        this.encoding = encoding;
        this.data = data;
    }

    public int statusCode() { return statusCode; }
    public String reasonPhrase() { return reasonPhrase; }
    public Map<String, String> headers() { return headers; }
    public String encoding() { return encoding; }
    public byte[] data() { return data; }
    public InputStream dataStream() { return null; }
}

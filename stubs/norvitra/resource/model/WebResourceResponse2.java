// Stand-in for the onehybrid SDK's resource response: a response with its body bytes and the
// status of where it came from (2 offline, 3 HTTP loader, 5 active cache; 4 means none).
package norvitra.resource.model;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import hybrid.common.ResourceResponse;

public class WebResourceResponse2 extends ResourceResponse {
    private int status;
    private byte[] body;

    public WebResourceResponse2() {
        super(null, null, null);
    }

    public int getStatus() {
        return status;
    }

    public void updateStatus(int status) {
        this.status = status;
    }

    public byte[] getBody() {
        return body;
    }

    protected void setBody(byte[] body) {
        this.body = body;
    }

    /** A fresh stream over the body each time, so a cached response can be served again. */
    @Override
    public InputStream getData() {
        return body != null ? new ByteArrayInputStream(body) : super.getData();
    }
}

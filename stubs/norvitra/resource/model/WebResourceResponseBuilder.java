// Stand-in for the onehybrid SDK's response builder; it is itself the response it builds.
package norvitra.resource.model;

import java.io.InputStream;
import java.util.Map;

public class WebResourceResponseBuilder extends WebResourceResponse2 {

    public void setStatus(int statusCode, String reasonPhrase) {
        setStatusCode(statusCode);
        setReasonPhrase(reasonPhrase == null || reasonPhrase.isEmpty() ? "OK" : reasonPhrase);
    }

    public void setData(byte[] data) {
        setBody(data);
    }

    public void setDataStream(InputStream stream) {
        setData(stream);
    }

    public void setSource(int source) {
        updateStatus(source);
    }
}

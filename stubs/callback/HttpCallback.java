// Stand-in for the POI SDK's callback.HttpCallback: one answer or one I/O failure per request.
package callback;

import java.io.IOException;

public interface HttpCallback<T> {
    void onSuccess(T result);

    void onFailure(IOException e);
}

// Stand-in for the POI SDK's callback.ResultCallback: one answer or one I/O failure per request.
package callback;

import java.io.IOException;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFail(IOException e);
}

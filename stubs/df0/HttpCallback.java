// Stand-in for the POI SDK's HTTP callback (df0.HttpCallback): one answer or one failure per request.
package df0;

import java.io.IOException;

public interface HttpCallback<T> {
    void onSuccess(T result);

    void onFail(IOException e);
}

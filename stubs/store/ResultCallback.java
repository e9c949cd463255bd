// Stand-in for the POI SDK's store.ResultCallback: a store request's answer or its error number.
package store;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(int errno);
}

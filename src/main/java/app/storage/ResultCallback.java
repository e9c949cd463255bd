/*
 * Receives an asynchronous result: a value on success, or an integer error code.
 */
package app.storage;

public interface ResultCallback<T> {

    void onSuccess(T t);

    void onError(int code);
}

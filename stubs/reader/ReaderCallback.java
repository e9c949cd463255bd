// Stand-in for the eID reader SDK's init callback.
package reader;

public interface ReaderCallback {
    void onFailed(int error);

    void onSuccess();
}

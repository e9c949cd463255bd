// Stand-in for the network-probe SDK's callback (listener.DelayListener): the average TCP delay in
// ms, or a failure code.
package listener;

public interface DelayListener {
    void onResult(int delay);

    void onFailed(int code);
}

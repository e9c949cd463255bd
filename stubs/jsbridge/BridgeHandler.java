// Stand-in for the JS bridge library's handler: answers one named call from the page.
package jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);

    interface CallBackFunction {
        void onCallBack(String data);
    }
}

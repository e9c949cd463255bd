// Stand-in for the onehybrid SDK's bridge callback: answers a JS bridge call with its arguments.
package bc;

public interface ArgsCallback {
    void onCallBack(Object... args);
}

// Stand-in for the safety SDK's verification callback.
package callback;

public interface VerifyCallback2 {
    void onResult(VerifyResult result);
}

// Stand-in for the SDK's callback.Callback: a listener kept by a CallbackRegistry.
package callback;

public interface Callback {
    void onCallback(Object event);
}

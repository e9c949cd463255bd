// Stand-in for the navigation/map SDK type listener.ModeListener (outside code, not served):
// told of every mode a ModeDispatcher forwards.
package listener;

public interface ModeListener {
    void onModeChanged(int mode);
}

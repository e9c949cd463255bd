// Stand-in for the onesdk capture page action listener.
package pay.callback;

public interface ActionListener {
    void onAction(String action);
}

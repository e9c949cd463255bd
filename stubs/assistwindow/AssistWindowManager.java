// Stands in for the assistant floating-window SDK's AssistWindowManager (assistwindow): no
// floating window exists on the JVM host, so it is never showing.
package assistwindow;

public final class AssistWindowManager {
    private static final AssistWindowManager INSTANCE = new AssistWindowManager();

    private boolean showing;

    public static AssistWindowManager getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return showing;
    }
}

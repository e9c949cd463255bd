// Stand-in for the navigation SDK's app-state holder (navstate.NaviStateManager).
package navstate;

public final class NaviStateManager {
    private static final NaviStateManager INSTANCE = new NaviStateManager();
    private volatile int appState;

    public static NaviStateManager getInstance() {
        return INSTANCE;
    }

    public void updateAppState(int state) {
        appState = state;
    }

    public int getAppState() {
        return appState;
    }
}

// Stand-in for the navigation SDK's global options (navconfig.NaviOptions): the pass-point mode.
package navconfig;

public final class NaviOptions {
    public static volatile int passNavMode;

    private NaviOptions() {
    }
}

// Stand-in for the navigation SDK's navigation listener (navlistener.NaviFlag): told when the
// navigation starts and stops.
package navlistener;

public interface NaviFlag {
    void onNaviStart();

    void onNaviStop();
}

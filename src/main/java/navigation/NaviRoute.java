package navigation;

/**
 * Navigation data handed to NavigationListener callbacks.
 */
public class NaviRoute {
}

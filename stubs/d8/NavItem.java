// Stand-in for the navigation/map SDK type d8.NavItem (outside code, not served).
package d8;

public class NavItem {
}

// Stand-in for the navigation/map SDK type o3.NaviFlag (outside code, not served).
package o3;

public class NaviFlag {
}

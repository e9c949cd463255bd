// Stand-in for the navigation/map SDK type routedata.PassPoint (outside code, not served).
package routedata;

public class PassPoint {
}

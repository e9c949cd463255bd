// Stand-in for the navigation/map SDK type app.route.LaneConfig (outside code, not served).
package app.route;

public class LaneConfig {
}

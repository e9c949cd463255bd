// Stand-in for the navigation/map SDK type app.route.LaneConfig (outside code, not served):
// the lanes at the next junction, one character per lane in each string.
package app.route;

public class LaneConfig {
    /** lane kind per lane */
    public String lane;
    /** direction flag per lane ('0' = not a lane to take) */
    public String newFlag;
    /** lane property per lane ('1' bus, '2' HOV, '3' tide, '4' variable, '5' bicycle) */
    public String property;
}

// Stand-in for the navigation/map SDK type lane.LaneData (outside code, not served).
package lane;

public class LaneData {
    public static class LaneGuide {
    }
}

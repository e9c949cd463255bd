/*
 * A mutable pair holding a route segment index and its traffic time.
 */
package traffic.model;

public class SegmentTraffic {
    public int segmentIndex;
    public int trafficTime;
}

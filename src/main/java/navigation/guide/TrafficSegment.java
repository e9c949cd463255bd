/*
 * Plain holder pairing a segment index with a traffic time, both zero by default.
 */
package navigation.guide;

public class TrafficSegment {
    public int trafficTime = 0;
    public int segmentIndex = 0;
}

/*
 * Mutable holder of a position on a route; every field is public and unvalidated.
 */
package navigation;

public class RoutePosition {

    public int type;
    public int intersection;

    public int segmentIndex;

    public float offsetRate;

    public int actionLength;

    public double shapeOffset;

    public int pointIndex;
}

// Stand-in for the navigation/map SDK type roadinfo.IntersectionPoint (outside code, not served).
package roadinfo;

public class IntersectionPoint {
}

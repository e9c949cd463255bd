// Stand-in for the navigation/map SDK type park.ParkInfo (outside code, not served).
package park;

public class ParkInfo {
}

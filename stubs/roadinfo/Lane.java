// Stand-in for the navigation/map SDK type roadinfo.Lane (outside code, not served).
package roadinfo;

public class Lane {
}

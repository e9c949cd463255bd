// Stand-in for the navigation/map SDK type roadinfo.BoardInfo (outside code, not served).
package roadinfo;

public class BoardInfo {
}

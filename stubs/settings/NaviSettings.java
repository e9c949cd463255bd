// Stand-in for the navigation/map SDK type settings.NaviSettings (outside code, not served).
package settings;

public class NaviSettings {
}

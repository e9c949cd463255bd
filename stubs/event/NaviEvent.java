// Stand-in for the navigation/map SDK type event.NaviEvent (outside code, not served).
package event;

public class NaviEvent {
}

// Stand-in for the navigation/map SDK type dispatch.ModeDispatcher (outside code, not served).
package dispatch;

public class ModeDispatcher {
}

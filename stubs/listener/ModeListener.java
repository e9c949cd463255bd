// Stand-in for the navigation/map SDK type listener.ModeListener (outside code, not served).
package listener;

public class ModeListener {
}

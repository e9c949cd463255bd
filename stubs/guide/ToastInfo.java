// Stand-in for the navigation/map SDK type guide.ToastInfo (outside code, not served).
package guide;

public class ToastInfo {
}

// Stand-in for the navigation/map SDK type guide.PageGuidePicInfo (outside code, not served).
package guide;

public class PageGuidePicInfo {
}

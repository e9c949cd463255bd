// Stand-in for the navigation/map SDK type guideinfo.PageGuidePicInfo (outside code, not served).
package guideinfo;

public class PageGuidePicInfo {
}

// Stand-in for the navigation/map SDK type navidata.PageGuidePicInfo (outside code, not served).
package navidata;

public class PageGuidePicInfo {
}

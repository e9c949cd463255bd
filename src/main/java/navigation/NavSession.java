package navigation;

/**
 * Settings of the current navigation session.
 */
public class NavSession {

    /** HOV lanes are drawn as not to be taken (gray) in lane guidance. */
    public static boolean showLaneHovGray;

    public static boolean isShowLaneHovGray() {
        return showLaneHovGray;
    }
}

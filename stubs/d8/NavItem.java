// Stand-in for the navigation/map SDK type d8.NavItem (outside code, not served):
// one voice guidance item (text to speak, or a sound file to play).
package d8;

public class NavItem {
    public int priority;
    public String text;
    public String voicePath;
    public String extra;

    public NavItem(int priority, String text, String voicePath, String extra) {
        this.priority = priority;
        this.text = text;
        this.voicePath = voicePath;
        this.extra = extra;
    }

    public NavItem(String text) {
        this(0, text, "", "");
    }
}

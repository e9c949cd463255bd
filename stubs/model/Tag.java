// Stand-in for the SDK's model.Tag: one tag chip's text, colours and icon.
package model;

public class Tag {
    public String text;
    public String textColor;
    public String iconUrl;
    public String[] backgroundColors;

    public String optText() {
        return text == null ? "" : text;
    }

    public String optTextColor() {
        return textColor;
    }

    public String optIconUrl() {
        return iconUrl;
    }

    public String[] optBackgroundColors() {
        return backgroundColors == null || backgroundColors.length == 0 ? null : backgroundColors;
    }
}

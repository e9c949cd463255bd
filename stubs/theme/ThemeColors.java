// Stand-in for the app theme SDK's ThemeColors: the theme's first and main colours (fixed default theme).
package theme;

public final class ThemeColors {
    private ThemeColors() {
    }

    public static String getFirstColor() {
        return "#FF7A1F";
    }

    public static String getMainColor() {
        return "#FC9153";
    }
}

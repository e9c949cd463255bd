// Stand-in for the outside app-base theme config (appbase.AppConfig): the app's theme colours.
package appbase;

public final class AppConfig {

    public static final String FIRST_COLOR = "#FF333333";
    public static final String MAIN_COLOR = "#FFFC9153";

    private AppConfig() {
    }

    public static String getFirstColor() {
        return FIRST_COLOR;
    }

    public static String getMainColor() {
        return MAIN_COLOR;
    }
}

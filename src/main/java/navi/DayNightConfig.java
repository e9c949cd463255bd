package navi;

import app.navi3.ApolloControl;

/**
 * Day/night switch settings of the navigation, read from the day/night toggle (ApolloControl).
 * The extras are minutes, as text.
 */
public final class DayNightConfig {
    private DayNightConfig() {
    }

    public static boolean isDayNightChangeEnabled() {
        return ApolloControl.isDayNightChangeEnabled();
    }

    public static String getSunriseExtra() {
        return ApolloControl.getSunriseTime();
    }

    public static String getSunsetExtra() {
        return ApolloControl.getSunsetTime();
    }
}

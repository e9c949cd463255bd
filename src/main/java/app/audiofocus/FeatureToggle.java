package app.audiofocus;

import com.didichuxing.apollo.sdk.Apollo;

/** Remote switch of the newer voice-assistant generation (speech product 27001 instead of 27000). */
public class FeatureToggle {
    public static final String TOGGLE = "map_navi_hmi_didi_assistant";

    public static boolean isEnabled() {
        return Apollo.getToggle(TOGGLE).allow();
    }

    /** The text as the voice panel shows it: never null, without surrounding blanks. */
    public static String formatText(String text) {
        return text == null ? "" : text.trim();
    }
}

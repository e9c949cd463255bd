/*
 * Stores per-user voice assistant flags and a last-shown timestamp in one private preferences
 * file, keying each value by the user id plus a fixed suffix. A lazily created, double-checked
 * singleton holds one SharedPreferences and one shared Editor. Every setter writes through that
 * editor and applies the change asynchronously.
 */
package app.navi3;

import android.content.Context;
import android.content.SharedPreferences;

public class VoiceAssistPrefs {

    /**
     * Declared volatile so the double-checked getInstance sees a fully built instance.
     */
    public static volatile VoiceAssistPrefs instance;
    public static final String PREFS_NAME = "map_setting_voice_assistant";

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public static final String IS_USED_SUFFIX = "_IS_USED_VOICEASSIST_INNAV";
    public static final String LAST_SHOW_SUFFIX = "_LAST_SHOW_VOICEASSIST_GUIDE_TIME_INNAV";

    public VoiceAssistPrefs(Context app) {
        // Uses the application context, so the singleton does not hold on to an activity.
        prefs = app.getApplicationContext().getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static VoiceAssistPrefs getInstance(Context app) {
        if (instance == null) {
            synchronized (VoiceAssistPrefs.class) {
                if (instance == null) {
                    instance = new VoiceAssistPrefs(app);
                }
            }
        }
        return instance;
    }

    public void setUsed(String uid, boolean isUsed) {
        if (editor != null) {
            // Key example: uid "42" becomes "42_IS_USED_VOICEASSIST_INNAV".
            editor.putBoolean(uid + IS_USED_SUFFIX, isUsed);
            applyEdits();
        }
    }

    public void setTipEnabled(String uid, boolean enabled) {
        if (editor != null) {
            editor.putBoolean(uid + "_VOICEASSIST_TIP_ENABLED", enabled);
            applyEdits();
        }
    }

    public void setLastShowTime(String uid, long time) {
        if (editor != null) {
            editor.putLong(uid + LAST_SHOW_SUFFIX, time);
            applyEdits();
        }
    }

    public long getLastShowTime(String uid) {
        long time = 0;
        if (prefs != null) {
            time = prefs.getLong(uid + LAST_SHOW_SUFFIX, 0);
        }
        return time;
    }

    public boolean isUsed(String uid) {
        boolean isUsed = false;
        if (prefs != null) {
            isUsed = prefs.getBoolean(uid + IS_USED_SUFFIX, false);
        }
        return isUsed;
    }

    public final void applyEdits() {
        if (editor != null) {
            // apply() updates memory at once and writes to disk in the background, so write
            // failures are not reported.
            editor.apply();
        }
    }
}

// Stand-in for the speech resource SDK's store (com.didi.speech.res.store.SpeechResSP): resource files live in
// <filesDir>/speech_res/<resType>; the stored path of a type can be replaced once a download puts it elsewhere.
package com.didi.speech.res.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class SpeechResSP {
    private static final SpeechResSP INSTANCE = new SpeechResSP();

    private SharedPreferences prefs;
    private File dir;

    public static SpeechResSP getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        prefs = app.getSharedPreferences("speech_res", Context.MODE_PRIVATE);
        dir = new File(app.getFilesDir(), "speech_res");
        dir.mkdirs();
    }

    public File getResDir() {
        return dir;
    }

    public synchronized String getPath(String resType) {
        String fallback = new File(dir, resType).getAbsolutePath();
        return prefs == null ? fallback : prefs.getString(resType, fallback);
    }

    public synchronized void putPath(String resType, String path) {
        prefs.edit().putString(resType, path).apply();
    }

    public TTSRes getTTSRes(String resType) {
        return new TTSRes(resType, getPath(resType));
    }

    public AssistantRes getAssistantRes(String resType) {
        return new AssistantRes(resType, getPath(resType));
    }
}

// Stand-in for the wireless-security (anti-cheat) SDK: keeps the mode and user source it is
// initialised with, and records each event, touch and upload with the current user's uid (the SDK
// sends them to its server). encrypt is a plain Base64 stand-in for the SDK's cipher.
package com.didi.security.wireless.adapter;

import android.content.Context;
import android.util.Base64;
import android.view.MotionEvent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SecurityWrapper {

    public enum uMode { COM, UNCOM }

    /** One recorded report: kind ("event", "touch", "upload"), name and payload, and the uid. */
    public static final class Record {
        public final String kind;
        public final String name;
        public final String info;
        public final String uid;

        Record(String kind, String name, String info, String uid) {
            this.kind = kind;
            this.name = name;
            this.info = info;
            this.uid = uid;
        }
    }

    private static uMode mode;
    private static ISecurityInfo info;
    private static final List<Record> RECORDS = Collections.synchronizedList(new ArrayList<>());

    private SecurityWrapper() {
    }

    public static void setMode(Context context, uMode m) {
        mode = m;
    }

    public static void init(Context context, ISecurityInfo securityInfo) {
        info = securityInfo;
        securityInfo.onInit(0);
    }

    public static uMode getMode() {
        return mode;
    }

    public static boolean isInitialized() {
        return info != null;
    }

    private static void record(String kind, String name, String payload) {
        if (info == null) {
            throw new IllegalStateException("SecurityWrapper is not initialised");
        }
        RECORDS.add(new Record(kind, name, payload, info.getUid()));
    }

    public static void reportEvent(String event, String payload) {
        record("event", event, payload);
    }

    public static void reportTouchEvent(MotionEvent event) {
        record("touch", String.valueOf(event.getAction()), event.getX() + "," + event.getY());
    }

    public static void uploadInfo(String payload) {
        record("upload", "info", payload);
    }

    /** Drops the touches collected so far. */
    public static void reset() {
        synchronized (RECORDS) {
            RECORDS.removeIf(r -> "touch".equals(r.kind));
        }
    }

    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The reports recorded so far, oldest first. */
    public static List<Record> records() {
        synchronized (RECORDS) {
            return new ArrayList<>(RECORDS);
        }
    }
}

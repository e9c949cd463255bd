/*
 * Reporting hook for event maps; NONE discards reports, and reportTagged does nothing unless a
 * subclass overrides it.
 */
package net.torranor;

import java.util.HashMap;

/**
 * 上报
 */
public abstract class EventCallback {
    public static EventCallback NONE = new EventCallback() {
        @Override
        public void report(HashMap<String, Object> params) {

        }
    };

    public abstract void report(HashMap<String, Object> params);

    public void reportTagged(String tag, HashMap<String, Object> params) {

    }
}

package com.didi.sdk.foundation.tools;

/** Holds the tools mode the app is in. */
public final class ToolsManager {

    private static final ToolsManager INSTANCE = new ToolsManager();

    private volatile int mode;

    private ToolsManager() {
    }

    public static ToolsManager getInstance() {
        return INSTANCE;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}

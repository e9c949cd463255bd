package com.didi.sdk.business.core.carstatus;

/**
 * Whether the end-off intervention dialog is showing, so a second one is not stacked on it.
 */
final class EndOffInterveneDialog {

    private static volatile boolean sVisible;

    private EndOffInterveneDialog() {
    }

    static void setVisible(boolean visible) {
        sVisible = visible;
    }

    static boolean isVisible() {
        return sVisible;
    }
}

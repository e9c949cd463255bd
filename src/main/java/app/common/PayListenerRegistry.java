package app.common;

/**
 * Holds the one pay result listener set through PayConfig.setCallback.
 */
public final class PayListenerRegistry {
    private static volatile PayListener listener;

    private PayListenerRegistry() {
    }

    public static void setListener(PayListener payListener) {
        listener = payListener;
    }

    public static PayListener getListener() {
        return listener;
    }
}

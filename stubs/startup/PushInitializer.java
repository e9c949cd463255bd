// Stands in for the message-center SDK's start-up step (startup.PushInitializer): marks the
// message center ready once init has run.
package startup;

public final class PushInitializer {
    private static final PushInitializer INSTANCE = new PushInitializer();

    private volatile boolean initialized;

    private PushInitializer() {
    }

    public static PushInitializer getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}

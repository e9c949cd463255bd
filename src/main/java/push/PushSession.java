package push;

/**
 * The push connection's session as PushManager hands it out: its status carries the texts shown
 * for each connection state (blank text: the default notification text is used).
 */
public class PushSession {

    /** Texts for the connected, connecting and disconnected states. */
    public interface StateInfo {
        String connected();

        String connecting();

        String disconnected();
    }

    public static final class Status {
        private final StateInfo info;

        public Status(StateInfo info) {
            this.info = info;
        }

        public StateInfo getInfo() {
            return info;
        }
    }

    private final Status status;

    public PushSession(StateInfo info) {
        this.status = new Status(info);
    }

    public Status getStatus() {
        return status;
    }
}

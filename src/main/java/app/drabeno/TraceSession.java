package app.drabeno;

/** The current trace session: when its first record was written (0 until then). */
public final class TraceSession {
    private static final TraceSession INSTANCE = new TraceSession();
    private volatile long startTime;

    public static TraceSession getInstance() {
        return INSTANCE;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}

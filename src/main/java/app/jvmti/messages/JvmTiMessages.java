package app.jvmti.messages;

/** Parts of the message of the error raised when the JVMTI environment cannot be prepared. */
public final class JvmTiMessages {
    private JvmTiMessages() {
    }

    public static String getPrefix() {
        return "JVMTI env ";
    }

    public static String getEnvName() {
        return "jvmtiapm";
    }

    public static String getMessage() {
        return ": the runtime could not be made debuggable";
    }

    public static String getSuffix() {
        return ", agent not attached";
    }
}

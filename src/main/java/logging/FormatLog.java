/*
 * Carries the result of MessageFormatter.format: the finished text and, separately, an optional
 * Throwable.
 */
package logging;

public class FormatLog {
    public String message;

    /**
     * Null unless a Throwable was left over as the last argument after placeholders were filled.
     * The one-argument constructor leaves it null.
     */
    public Throwable exception;

    public FormatLog(String message) {
        this.message = message;
    }

    public FormatLog(String message, Throwable exception) {
        this.message = message;
        this.exception = exception;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "FormatLog{" +
                "message='" + message + '\'' +
                ", exception=" + exception +
                '}';
    }
}

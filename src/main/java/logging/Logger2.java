package logging;

/**
 * Logger with four levels, each taking a plain object, an object with a throwable, or a "{}"
 * pattern with arguments.
 */
public interface Logger2 {
    public void debug(Object message);

    public void debug(Object message, Throwable throwable);

    //Object[] ph, 参数为 Throwable 类型时候，默认为exception
    /**
     * Logs a message in formatted form.
     *
     * @param message 日志内容，规则为 xxx{}xx{}x..
     * @param ph      参数
     */
    public void debug(String message, Object... ph);

    /**
     * Logs a message at the INFO level.
     *
     * @param message log this message
     */
    public void info(Object message);

    /**
     * Logs a message at the INFO level including the stack trace of the
     * {@link Throwable <code>t</code>} passed as parameter.
     *
     * @param message   the message accompanying the exception
     * @param throwable the exception (throwable) to log
     */
    public void info(Object message, Throwable throwable);

    /**
     * Logs a message in formatted form.
     *
     * @param message 日志内容，规则为 xxx{}xx{}x..
     * @param ph      参数
     */
    public void info(String message, Object... ph);

    /**
     * Log a message at level WARN.
     *
     * @param message the message string to be logged
     */
    public void warn(Object message);

    /**
     * Log a message at level WARN including the stack trace of the
     * {@link Throwable <code>t</code>} passed as parameter.
     *
     * @param message   the message accompanying the exception
     * @param throwable the exception (throwable) to log
     */
    public void warn(Object message, Throwable throwable);

    /**
     * Logs a message in formatted form.
     *
     * @param message 日志内容，规则为 xxx{}xx{}x..
     * @param ph      参数
     */
    public void warn(String message, Object... ph);

    /**
     * Log a message at the ERROR level.
     *
     * @param message
     */
    public void error(Object message);

    /**
     * Log a message at level ERROR including the stack trace of the
     * {@link Throwable <code>t</code>} passed as parameter.
     *
     * @param message   the message accompanying the exception
     * @param throwable the exception (throwable) to log
     */
    public void error(Object message, Throwable throwable);

    /**
     * Logs a message in formatted form.
     *
     * @param message 日志内容，规则为 xxx{}xx{}x..
     * @param ph      参数
     */
	public void error(String message, Object... ph);

}

// Stands in for the recorder SDK's log configuration (logging.LogConfig2) read by RecorderConfig.
package logging;

public interface LogConfig2 {
    boolean isLogEnabled();

    Logger2 getLogger();
}

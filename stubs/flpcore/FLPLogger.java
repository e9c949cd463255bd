// Stand-in for the fused-location core (flpcore): the log sink it writes to.
package flpcore;

public interface FLPLogger {
    void info(String log);
    void ugcLog(String ugclog);
    void log(String text);
}

/*
 * Contract for an elapsed-time counter that can be reset and read in milliseconds.
 */
package bridge2;

public interface Stopwatch {
    
    void reset();
    
    long getElapsedMillis();
}

/*
 * Declares a two-method contract, start and stop, with no arguments or results, for implementing
 * types.
 */
package app.lifecycle;

public interface Lifecycle2 {
    void start();

    void stop();
}

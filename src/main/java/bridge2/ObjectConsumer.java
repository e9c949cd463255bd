/*
 * Callback that accepts one untyped object and returns nothing.
 */
package bridge2;

public interface ObjectConsumer {

    void accept(Object token);
}

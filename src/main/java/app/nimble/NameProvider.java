/*
 * Contract returning a single name string, with no Context needed.
 */
package app.nimble;

public interface NameProvider {
    String getName();
}

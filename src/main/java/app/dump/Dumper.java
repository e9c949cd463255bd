/*
 * Writes a dump to the given path and returns whether it succeeded.
 */
package app.dump;

public interface Dumper {
    boolean dump(String path);
}

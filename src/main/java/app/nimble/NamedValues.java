/*
 * Contract giving, as a pair, the name of a key and the name of its value.
 */
package app.nimble;

public interface NamedValues {

    String getKeyName();

    String getValueName();

}

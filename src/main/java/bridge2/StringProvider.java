/*
 * Contract that resolves an integer id to a string.
 */
package bridge2;

public interface StringProvider {
    
    String getStringById(int id);
}

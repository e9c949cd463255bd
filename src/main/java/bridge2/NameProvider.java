/*
 * Contract that supplies a name string on request.
 */
package bridge2;

public interface NameProvider {
    
    String getName();
}

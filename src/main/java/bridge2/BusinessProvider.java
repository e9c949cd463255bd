/*
 * Contract that supplies a business identifier string on request.
 */
package bridge2;

public interface BusinessProvider {
    
    String getBusinessId();
}

/*
 * Contract for reading a token and the authenticated state, and for adding or removing
 * authentication listeners.
 */
package bridge2;

public interface AuthProvider {
    
    String getToken();
    
    boolean isAuthenticated();
    
    void addAuthenticationListener(AuthenticationListener listener);
    
    void removeAuthenticationListener(AuthenticationListener listener);
}

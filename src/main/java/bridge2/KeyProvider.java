/*
 * Contract that supplies an application key string on request.
 */
package bridge2;

public interface KeyProvider {
    
    String getAppKey();
}

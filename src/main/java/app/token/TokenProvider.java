/*
 * Contract for any component that supplies a token string on request.
 */
package app.token;

import app.annotations.ApiMarker;

@ApiMarker
public interface TokenProvider {

    /*
     * @return token
     */
    String getToken();

}

package app.token;

import app.service.ApiMarker;

@ApiMarker
public interface TokenProvider {

    /*
     * @return token
     */
    String getToken();

}

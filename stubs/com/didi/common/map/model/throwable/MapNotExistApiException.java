// Stands in for the common map SDK's exception thrown when the current map vendor lacks an API.
package com.didi.common.map.model.throwable;

public class MapNotExistApiException extends Exception {
    public MapNotExistApiException() {
        super();
    }

    public MapNotExistApiException(String message) {
        super(message);
    }
}

package com.sdk.address.address;

/**
 * Thrown when an address request or page is started with a parameter it cannot use.
 */
public class AddressException extends Exception {
    public AddressException(String message) {
        super(message);
    }
}

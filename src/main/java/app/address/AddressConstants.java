/*
 * Declares a single shared tag string constant for the address code.
 */
package app.address;

public class AddressConstants {

    public static final String TAG ="TAG_ADDRESS";

}

/*
 * getAddress returns null for every context, so callers get no address.
 */
package app.device2;

import android.content.Context;

public class AddressProvider {

    public AddressProvider() {
    }

    public String getAddress(Context context) {
        return null;
    }
}

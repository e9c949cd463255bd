/*
 * getCarrier returns null for every context, including a null one.
 */
package app.device2;

import android.content.Context;

public class CarrierProvider {
    public CarrierProvider() {
    }

    public String getCarrier(Context context) {
        return null;
    }
}

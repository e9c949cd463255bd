/*
 * Declares how to open a speech page for a given phone number and order, as a pluggable service.
 */
package map.spi;

import android.app.Activity;

import spiannotation.ApiMarker;

@ApiMarker
public interface SpeechPageRouter {
    void routeToPage(Activity activity, String pickupPhone, String orderId);

}

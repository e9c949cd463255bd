/*
 * Callback that receives an Activity and a boolean flag named resumed.
 */
package app.device;

import android.app.Activity;

public interface ActivityListener {
	void onActivityToggled(Activity activity, boolean resumed);
}

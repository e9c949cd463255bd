// Stand-in for the settings module's SettingsActivity (not in this repo): the settings page, which
// the page tracker names "settings".
package com.didi.sdk.business.core.setting;

import android.app.Activity;

public class SettingsActivity extends Activity {
}

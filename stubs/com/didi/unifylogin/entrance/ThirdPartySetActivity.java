// Stand-in for the one-login SDK's page com.didi.unifylogin.entrance.ThirdPartySetActivity (links third-party accounts):
// an empty page; the SDK's forms are not rebuilt.
package com.didi.unifylogin.entrance;

import android.app.Activity;

public class ThirdPartySetActivity extends Activity {
}

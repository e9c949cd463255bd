// Stand-in for the one-login SDK's page com.didi.unifylogin.entrance.CancelActivity (cancels the account):
// an empty page; the SDK's forms are not rebuilt.
package com.didi.unifylogin.entrance;

import android.app.Activity;

public class CancelActivity extends Activity {
}

// Stand-in for the one-login SDK's page com.didi.unifylogin.entrance.SetPhoneActivity (changes the account's phone number):
// an empty page; the SDK's forms are not rebuilt.
package com.didi.unifylogin.entrance;

import android.app.Activity;

public class SetPhoneActivity extends Activity {
}

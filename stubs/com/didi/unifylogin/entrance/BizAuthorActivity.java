// Stand-in for the one-login SDK's page com.didi.unifylogin.entrance.BizAuthorActivity (authorizes the signed-in account for a business (role)):
// an empty page; the SDK's forms are not rebuilt.
package com.didi.unifylogin.entrance;

import android.app.Activity;

public class BizAuthorActivity extends Activity {
}

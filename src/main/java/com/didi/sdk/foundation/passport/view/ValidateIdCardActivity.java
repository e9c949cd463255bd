package com.didi.sdk.foundation.passport.view;

import android.app.Activity;

/**
 * The ID card check of the passport flow; counted as a login page (ActivityNavigator.isLoginActivity).
 * Its form is not part of this app's sources.
 */
public class ValidateIdCardActivity extends Activity {
}

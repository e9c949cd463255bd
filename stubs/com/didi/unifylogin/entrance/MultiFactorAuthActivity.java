// Stand-in for the one-login SDK's page com.didi.unifylogin.entrance.MultiFactorAuthActivity (multi-factor check (extras mfa_scene, verify_session_id)):
// an empty page; the SDK's forms are not rebuilt.
package com.didi.unifylogin.entrance;

import android.app.Activity;

public class MultiFactorAuthActivity extends Activity {
}

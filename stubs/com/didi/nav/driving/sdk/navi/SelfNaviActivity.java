// Stand-in for the self-driving navigation SDK's screen (com.didi.nav.driving.sdk.navi.SelfNaviActivity):
// an empty screen that open() starts from the application context and close() finishes.
package com.didi.nav.driving.sdk.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import appcontext.AppContextHolder;

public class SelfNaviActivity extends Activity {

    private static SelfNaviActivity current;

    public static void open() {
        Context context = AppContextHolder.getAppContext();
        Intent intent = new Intent(context, SelfNaviActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void close() {
        if (current != null) {
            current.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}

package com.peltelin.driver.startpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher (MAIN/LAUNCHER).
 */
public class StartActivity extends Activity {

    /**
     * Handles an intent meant for the start page; true when it was consumed here.
     */
    public static boolean handleIntent(Context context, Intent intent) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

// Stand-in for the map-setting SDK's "selected navigation app" settings screen
// (com.didi.map.setting.sdk.MapSettingSelectedActivity): shows the source page it was opened from.
package com.didi.map.setting.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public class MapSettingSelectedActivity extends Activity {
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_TYPE = "type";

    public static void start(FragmentActivity activity, boolean showTitle, String source, boolean sync, int type) {
        Intent intent = new Intent(activity, MapSettingSelectedActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(EXTRA_SOURCE));
        setContentView(text);
    }
}

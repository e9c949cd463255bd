// Stand-in for the map-setting SDK's navigation settings screen
// (com.didi.map.setting.sdk.MapSettingNavigationActivity): shows the content it was opened with.
package com.didi.map.setting.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class MapSettingNavigationActivity extends Activity {
    public static final String EXTRA_CONTENT = "content";

    public static void launch(Activity activity, String content) {
        Intent intent = new Intent(activity, MapSettingNavigationActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        activity.startActivity(intent);
    }

    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_TYPE = "type";

    /** Opens the page from a settings entrance: source page, whether to sync, storage type. */
    public static void start(androidx.fragment.app.FragmentActivity activity, String source, boolean sync,
                             int type, boolean fromNavi) {
        Intent intent = new Intent(activity, MapSettingNavigationActivity.class);
        intent.putExtra(EXTRA_CONTENT, source);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(EXTRA_CONTENT));
        setContentView(text);
    }
}

// Stand-in for the driving SDK's address (POI select) page: shows the search hint; the real
// page's search and map are outside code.
package com.didi.nav.driving.sdk.params;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PoiSelectActivity extends Activity {
    public static final String EXTRA_ADDRESS_TYPE = "address_type";
    public static final String EXTRA_HINT = "search_hint";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setText(getIntent().getStringExtra(EXTRA_HINT));
        setContentView(hint);
        setResult(RESULT_CANCELED);
    }
}

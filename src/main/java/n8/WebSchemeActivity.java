package n8;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.didi.sdk.foundation.hybrid.view.HybridActivity;

/**
 * Opens the page of a {@code unidriver://web?url=...} link (as NavUtils.openPaymentPage sends) in
 * the app's web page, then closes.
 */
public class WebSchemeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent() == null ? null : getIntent().getData();
        String url = data == null ? null : data.getQueryParameter("url");
        if (!TextUtils.isEmpty(url)) {
            HybridActivity.start(this, url, null);
        }
        finish();
    }
}

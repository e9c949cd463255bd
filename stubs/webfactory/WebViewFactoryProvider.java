// Stand-in for the onehybrid SDK's web view factory hook.
package webfactory;

import android.content.Context;

import hybridview.WebView;

public interface WebViewFactoryProvider {
    WebView obtainWebView(Context context);
}

// Stand-in for the onehybrid SDK's page delegate: told while a page loads and when it is done.
package delegate;

import webview.WebView2;

public interface LoadingListener {
    void onLoading();

    void onLoadFinished(WebView2 view);
}

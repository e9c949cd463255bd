// Stand-in for the onehybrid SDK's web view abstraction: the app's WebView2 as the engine sees it.
package hybridview;

public interface WebView extends webview.WebView2 {
}

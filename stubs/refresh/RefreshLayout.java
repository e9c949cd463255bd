// Stand-in for the refresh SDK's RefreshLayout (pull-to-refresh container).
package refresh;

public interface RefreshLayout {
}

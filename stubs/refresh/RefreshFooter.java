// Stand-in for the refresh SDK's RefreshFooter.
package refresh;

public interface RefreshFooter {
}

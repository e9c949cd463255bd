// Stand-in for the refresh SDK's RefreshHeader.
package refresh;

public interface RefreshHeader {
}

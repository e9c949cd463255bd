// Stand-in for the address SDK's host contract under its other name (host.HostContainerContract):
// the same host as hostcontainer.HostContainerContract.
package host;

public interface HostContainerContract {
    interface HostActivity extends hostcontainer.HostContainerContract.HostActivity {
    }
}

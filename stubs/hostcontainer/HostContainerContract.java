// Stand-in for the address SDK's host-container contract (hostcontainer.HostContainerContract):
// what a page container asks of the Activity hosting it.
package hostcontainer;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public interface HostContainerContract {
    interface HostActivity {
        void showLoading(boolean cancelable);

        void hideLoading();

        void finishHost();

        void onSyncResult(Object container, boolean success);

        FragmentActivity getActivity();

        FragmentManager getSupportFragmentManager();
    }
}

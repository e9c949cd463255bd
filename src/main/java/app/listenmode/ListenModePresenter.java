/*
 * Base presenter that stores the host fragment when a response arrives, lets the subclass process
 * it in handleResponse, and then relays it to chained callbacks. Activity launches go through the
 * stored fragment. Activity results are only relayed to those callbacks. The fragment is set only
 * in onModeLoaded, so any launch before that is dropped.
 */
package app.listenmode;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;

import java.util.ArrayList;

public abstract class ListenModePresenter<V extends ListenModeView> implements ListenModeCallback<V> {
    public long lastClickTime;

    public Context context;

    public V view;

    public Fragment fragment;

    /**
     * Created lazily by addListener, so null means none were added. Duplicates are kept and
     * notified once per entry.
     */
    public ArrayList<ListenModeCallback> listeners;

    public ListenModePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onModeLoaded(Fragment fragment, ListenModeResponse response) {
        // Set before handleResponse so that the subclass can already launch activities through it.
        this.fragment = fragment;
        handleResponse(response);
        if (listeners != null) {
            for (ListenModeCallback listener : listeners) {
                listener.onModeLoaded(fragment, response);
            }
        }
    }

    public boolean isFastClick() {
        long difference = System.currentTimeMillis() - lastClickTime;
        // Calls at 5000, 5600 and 6400 ms return false, true, true, because the time updates even
        // on fast calls. The first call compares against 0, so it returns false.
        boolean fast = difference < 1000;
        lastClickTime = System.currentTimeMillis();
        return fast;
    }

    public void startActivityForResult(Intent intent, int request) {
        // The launch is skipped silently when there is no fragment yet or its activity is gone or
        // finishing.
        if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.startActivityForResult(intent, request);
        }
    }

    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void addListener(ListenModeCallback listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (listeners != null) {
            for (ListenModeCallback listener : listeners) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}

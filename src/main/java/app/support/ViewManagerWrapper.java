/*
 * Forwards add, remove and layout updates to a delegate ViewManager. At the same time it keeps an
 * insertion-ordered record of each view and its latest layout params, so callers can iterate the
 * tracked views or make all of them invisible or visible together.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ViewManagerWrapper implements ViewManager, Iterable<Map.Entry<View, ViewGroup.LayoutParams>> {

    /**
     * The synchronized map's own lock guards each compound step below.
     */
    public final Map<View, ViewGroup.LayoutParams> views = Collections.synchronizedMap(new LinkedHashMap<View, ViewGroup.LayoutParams>());
    public final ViewManager delegate;

    public ViewManagerWrapper(ViewManager delegate){
        this.delegate = delegate;
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams params) {
        // The lock covers both the delegate call and the map update; if the delegate throws, the
        // view is not recorded.
        synchronized (views) {
            delegate.addView(view, params);
            views.put(view, params);
        }
    }

    @Override
    public void removeView(View view) {
        synchronized (views) {
            delegate.removeView(view);
            views.remove(view);
        }
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        delegate.updateViewLayout(view, params);
        // The new params are recorded even for a view that was not added through this wrapper.
        views.put(view, params);
    }

    @Override
    public Iterator<Map.Entry<View, ViewGroup.LayoutParams>> iterator() {
        // The iterator is not locked, so a caller must hold the lock on views while iterating.
        return views.entrySet().iterator();
    }

    public void hideAll() {
        synchronized (views) {
            for (View view : views.keySet()) {
                // INVISIBLE keeps each view's layout space, unlike GONE.
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void showAll() {
        synchronized (views) {
            for (View view : views.keySet()) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}

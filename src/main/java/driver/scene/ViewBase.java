package driver.scene;

import android.content.Context;

import com.didi.map.outer.map.MapView;

/**
 * Base of a scene view bound to its presenter T.
 */
public interface ViewBase<T> {

    void setView(T view);

    /** The same binding under the name order views use. */
    default void setPresenter(T presenter) {
        setView(presenter);
    }

    T getCallback();

    Context getContext();

    com.didi.nav.sdk.hundredtwelveceqkykksf_2.hundredtwelveceqkykksf_3 getMainView();

    MapView getMapView();
}

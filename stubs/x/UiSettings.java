// Stands in for the common map SDK's UiSettings interface (x.UiSettings), as the map adapters implement it.
package x;

import android.widget.RelativeLayout;
import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface UiSettings {
    void setRotateGesturesEnabled(boolean b) throws MapNotExistApiException;

    void setOverlookingGesturesEnabled(boolean b) throws MapNotExistApiException;

    void setTiltGesturesEnabled(boolean b) throws MapNotExistApiException;

    void setScrollGesturesEnabled(boolean b) throws MapNotExistApiException;

    void setZoomGesturesEnabled(boolean b) throws MapNotExistApiException;

    void setAllGesturesEnabled(boolean b) throws MapNotExistApiException;

    boolean isRotateGesturesEnabled() throws MapNotExistApiException;

    boolean isOverlookingGesturesEnabled() throws MapNotExistApiException;

    boolean isScrollGesturesEnabled() throws MapNotExistApiException;

    void setLogoEnabled(boolean b) throws MapNotExistApiException;

    void setLogoPosition(int i, int i1) throws MapNotExistApiException;

    void setLogoLeft(int left) throws MapNotExistApiException;

    void setLogoBottom(int bottom);

    void setCompassEnabled(boolean b) throws MapNotExistApiException;

    boolean isMyLocationButtonEnabled() throws MapNotExistApiException;

    void setMyLocationButtonEnabled(boolean b) throws MapNotExistApiException;

    boolean isCompassEnabled();

    void setLogoGravity(int i) throws MapNotExistApiException;

    void setZoomControlsEnabled(boolean b) throws MapNotExistApiException;

    void setWatermarkPadding(int i, int i1, int i2, int i3, int i4) throws MapNotExistApiException;

    void setCompassMargins(int i, int i1, int i2, int i3, int i4) throws MapNotExistApiException;

    boolean isZoomControlsEnabled() throws MapNotExistApiException;

    void setIndoorEnabled(boolean b) throws MapNotExistApiException;

    void setZoomControlsLayoutParams(RelativeLayout.LayoutParams zoomControlsLayoutParams);

    void setScaleViewEnabled(boolean b) throws MapNotExistApiException;

    void setScaleViewLeft(int i);

    void setScaleViewTop(int i);

    void setScaleViewRight(int i);

    void setScaleViewBottom(int i);

    void setScaleAndLogoMode(int i);
}

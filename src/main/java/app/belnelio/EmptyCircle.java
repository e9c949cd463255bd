/*
 * Provides a circle overlay that accepts every setter call and does nothing with it, so map code
 * can drive a circle without a real map behind it. No state is kept: the constructor drops its
 * argument, setters discard their values, and getters return fixed values, so nothing set is ever
 * read back.
 */
package app.belnelio;

import com.didi.common.map.model.CircleOptions;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import x.Circle;

public class EmptyCircle implements Circle {
    /**
     * The vendor string is ignored, so any value, null included, yields the same object.
     */
    public EmptyCircle(String vendorInfo) {
    }

    @Override
    public void setRadius(double radius) throws MapNotExistApiException {
    }

    @Override
    public void setCenter(LatLng point) throws MapNotExistApiException {
    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {
    }

    @Override
    public void setFillColor(int color) throws MapNotExistApiException {
    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {
    }

    @Override
    public void setOptions(CircleOptions options) throws MapNotExistApiException {
    }

    @Override
    public void setStrokeColor(int strokeColor) throws MapNotExistApiException {
    }

    /**
     * setZIndex stores nothing, so this still returns 0 after setZIndex(5).
     */
    @Override
    public int getZIndex() throws MapNotExistApiException {
        return 0;
    }

    @Override
    public void setAlpha(float alpha) throws MapNotExistApiException {
    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        return false;
    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return false;
    }

    @Override
    public String getId() throws MapNotExistApiException {
        return "";
    }

    @Override
    public void remove() throws MapNotExistApiException {
    }

    @Override
    public Object getTag() {
        return null;
    }
}

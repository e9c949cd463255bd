/*
 * Implements the map UI settings contract without any state: the constructor ignores its string,
 * each setter discards its flag or measurement, and every query returns false. Enabling a gesture,
 * control or compass therefore never shows up in the matching query method, and layout values such
 * as logo, scale view and watermark positions have no effect.
 */
package app.belnelio;

import android.widget.RelativeLayout;

import com.didi.common.map.model.throwable.MapNotExistApiException;

import x.UiSettings;

public class EmptyUiSettings implements UiSettings {
	public EmptyUiSettings(String vendorInfo){}

	@Override
	public void setRotateGesturesEnabled(boolean b) throws MapNotExistApiException {
	}

	@Override
	public void setOverlookingGesturesEnabled(boolean b) throws MapNotExistApiException {
	}

	@Override
	public void setTiltGesturesEnabled(boolean b) throws MapNotExistApiException {
	}

	@Override
	public void setScrollGesturesEnabled(boolean b) throws MapNotExistApiException {
	}

	@Override
	public void setZoomGesturesEnabled(boolean b) throws MapNotExistApiException {
	}

	/**
	 * Does not forward to the individual gesture setters, and they store nothing anyway, so every
	 * gesture query still reads false.
	 */
	@Override
	public void setAllGesturesEnabled(boolean b) throws MapNotExistApiException {
	}

	/**
	 * Returns false whatever was set, so a caller that toggles a flag based on this result will
	 * see it as off every time.
	 */
	@Override
	public boolean isRotateGesturesEnabled() throws MapNotExistApiException {
		return false;
	}

	@Override
	public boolean isOverlookingGesturesEnabled() throws MapNotExistApiException {
		return false;
	}

	@Override
	public boolean isScrollGesturesEnabled() throws MapNotExistApiException {
		return false;
	}

	@Override
	public void setLogoEnabled(boolean b) throws MapNotExistApiException {
	}

	@Override
	public void setLogoPosition(int i, int i1) throws MapNotExistApiException {
	}

	@Override
	public void setLogoLeft(int left) throws MapNotExistApiException {
	}

	/**
	 * Along with isCompassEnabled, setZoomControlsLayoutParams, the four scale view edge setters
	 * and setScaleAndLogoMode, this declares no MapNotExistApiException, so these calls need no
	 * handler.
	 */
	@Override
	public void setLogoBottom(int bottom) {

	}

	@Override
	public void setCompassEnabled(boolean b) throws MapNotExistApiException {
	}

	@Override
	public boolean isMyLocationButtonEnabled() throws MapNotExistApiException {
		return false;
	}

	@Override
	public void setMyLocationButtonEnabled(boolean b) throws MapNotExistApiException {
	}

	@Override
	public boolean isCompassEnabled() {
		return false;
	}

	@Override
	public void setLogoGravity(int i) throws MapNotExistApiException {
	}

	@Override
	public void setZoomControlsEnabled(boolean b) throws MapNotExistApiException {
	}

	/**
	 * The five integers are neither checked nor stored, so any values, negative ones included, are
	 * accepted.
	 */
	@Override
	public void setWatermarkPadding(int i, int i1, int i2, int i3, int i4) throws MapNotExistApiException {
	}

	@Override
	public void setCompassMargins(int i, int i1, int i2, int i3, int i4) throws MapNotExistApiException {
	}

	@Override
	public boolean isZoomControlsEnabled() throws MapNotExistApiException {
		return false;
	}

	@Override
	public void setIndoorEnabled(boolean b) throws MapNotExistApiException {
	}

	@Override
	public void setZoomControlsLayoutParams(RelativeLayout.LayoutParams zoomControlsLayoutParams) {

	}

	@Override
	public void setScaleViewEnabled(boolean b) throws MapNotExistApiException {
	}

	@Override
	public void setScaleViewLeft(int i) {

	}

	@Override
	public void setScaleViewTop(int i) {

	}

	@Override
	public void setScaleViewRight(int i) {

	}

	@Override
	public void setScaleViewBottom(int i) {

	}

	@Override
	public void setScaleAndLogoMode(int i) {

	}
}

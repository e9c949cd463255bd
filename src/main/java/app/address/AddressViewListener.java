/*
 * Declares the same five callbacks as AddressListener, but as a separate type, so an object has to
 * implement each interface on its own.
 */
package app.address;

import android.widget.EditText;

import com.sdk.poibase.PoiSelectParam;

public interface AddressViewListener {

    void onBack();

    void onAddressResult(int requestCode, String result);

    void onPoiSelected(int requestCode, PoiSelectParam selectedParam, String poiObj);

    void onFocusChanged(boolean hasFocus, EditText editText);

    void onClear();
}

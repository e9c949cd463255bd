/*
 * Callback contract with five methods covering back, an address result, a POI selection, an input
 * focus change and a clear.
 */
package app.address;

import android.widget.EditText;

import com.sdk.poibase.PoiSelectParam;

public interface AddressListener {
    void onBack();

    void onAddressResult(int requestCode, String result);

    void onPoiSelected(int requestCode, PoiSelectParam selectedParam, String poiObj);

    void onFocusChanged(boolean hasFocus, EditText editText);

    void onClear();
}

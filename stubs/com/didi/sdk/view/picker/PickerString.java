// Stand-in for the DiDi picker widget library's PickerString: one picker row holding its display text.
package com.didi.sdk.view.picker;

public class PickerString {
    private String mData;

    public PickerString(String data) {
        mData = data;
    }

    public String getPickerText() {
        return mData;
    }
}
